/*
 * Supplies a composable body that emits no UI. It only decides whether recomposition can be
 * skipped, and it opens and closes an empty trace section while Compose tracing is active.
 * InputDialogSingletons wraps INSTANCE under the same key, -125541056.
 */
package com.elrolor.base.common.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputDialogLambda1 implements Function2 {
    public static final InputDialogLambda1 INSTANCE = new InputDialogLambda1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The cast to Number and intValue unboxes the changed flags, so a non-Number second
        // argument throws ClassCastException here.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example changed 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-125541056, changed, -1, "com.elrolor.base.common.ui.ComposableSingletons$InputDialogKt.lambda-1.<anonymous> (InputDialog.kt:179)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
