/*
 * Works the same way as InputDialogLambda1, with key 523051714. The Object overload unboxes the
 * changed flags and forwards to the typed invoke, which only checks for skipping and brackets an
 * empty trace section.
 */
package com.elrolor.base.common.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputDialogLambda2 implements Function2 {
    public static final InputDialogLambda2 INSTANCE = new InputDialogLambda2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Returns early after skipToGroupEnd when changed & 3 equals 2 and skipping is allowed;
        // changed 1 gives 1, so the body runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(523051714, changed, -1, "com.elrolor.base.common.ui.ComposableSingletons$InputDialogKt.lambda-2.<anonymous> (InputDialog.kt:180)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
