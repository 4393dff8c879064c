/*
 * Shows the icon_arrow_right mipmap as a Material 3 icon with no content description and the
 * unspecified tint. The two-argument Object invoke narrows its arguments and calls the typed
 * invoke, and MePageLambdas registers INSTANCE as lambda3 with the same key.
 */
package com.elrolor.parent.ui.me;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;

import b7.UnitValue;

import com.elrolor.parent.R$mipmap;

import n7.ComposableFunction2;

public final class MePageLambda3 implements ComposableFunction2 {
  /**
   * Holds no captured state, so one instance is reused.
   */
  public static final MePageLambda3 INSTANCE = new MePageLambda3();

  @Override
  public Object invoke(Object o, Object o1) {
    invoke((Composer) o, ((Number) o1).intValue());
    return UnitValue.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public final void invoke(Composer composer, int i9) {
    // When the low two flag bits equal 2 and skipping is allowed, the body is bypassed and the
    // group is closed.
    if ((i9 & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      // The trace label and key match the lambda3 entry in MePageLambdas.
      ComposerKt.traceEventStart(-773272278, i9, -1, "com.elrolor.parent.ui.me.ComposableSingletons$MePageKt.lambda-3.<anonymous> (MePage.kt:279)");
    }
    // Passing the unspecified colour draws the resource without tinting.
    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R$mipmap.icon_arrow_right, composer, 0), null, null, Color.Companion.getUnspecified_0d7_KjU(), composer, 3120, 4);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
