/*
 * Draws the icon_arrow_right mipmap as a Material 3 icon with no content description and no tint.
 * The Object-typed invoke unboxes the composer and change flags and passes them to the typed
 * invoke, and MePageLambdas wraps INSTANCE under the same group key.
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

public final class MePageLambda1 implements ComposableFunction2 {
  /**
   * One shared instance is enough because the body captures no state.
   */
  public static final MePageLambda1 INSTANCE = new MePageLambda1();

  @Override
  public Object invoke(Object o, Object o1) {
    invoke((Composer) o, ((Number) o1).intValue());
    return UnitValue.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public final void invoke(Composer composer, int i9) {
    // When the low two flag bits equal 2 and the composer is skipping, the group is closed and the
    // icon already drawn is kept.
    if ((i9 & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      // This key is the same one MePageLambdas uses for lambda1.
      ComposerKt.traceEventStart(-1212436753, i9, -1, "com.elrolor.parent.ui.me.ComposableSingletons$MePageKt.lambda-1.<anonymous> (MePage.kt:168)");
    }
    // An unspecified colour leaves the painter untinted.
    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R$mipmap.icon_arrow_right, composer, 0), null, null, Color.Companion.getUnspecified_0d7_KjU(), composer, 3120, 4);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
