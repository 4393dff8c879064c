/*
 * Renders the icon_arrow_right mipmap as an untinted Material 3 icon without a content
 * description. The generic invoke casts the composer, unboxes the flags through Number, and
 * delegates to the typed invoke, while MePageLambdas wraps INSTANCE as lambda2 under the matching
 * key.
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

public final class MePageLambda2 implements ComposableFunction2 {
  /**
   * The body captures nothing, so a single shared instance serves every call.
   */
  public static final MePageLambda2 INSTANCE = new MePageLambda2();

  @Override
  public Object invoke(Object o, Object o1) {
    invoke((Composer) o, ((Number) o1).intValue());
    return UnitValue.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  public final void invoke(Composer composer, int i9) {
    // If the low two flag bits are 2 and the composer reports skipping, recomposition is skipped
    // to the end of this group.
    if ((i9 & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
      return;
    }
    if (ComposerKt.isTraceInProgress()) {
      // This key matches the one passed to composableLambdaInstance for lambda2.
      ComposerKt.traceEventStart(-831254551, i9, -1, "com.elrolor.parent.ui.me.ComposableSingletons$MePageKt.lambda-2.<anonymous> (MePage.kt:264)");
    }
    // Color.Unspecified means no tint is applied to the painter.
    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R$mipmap.icon_arrow_right, composer, 0), null, null, Color.Companion.getUnspecified_0d7_KjU(), composer, 3120, 4);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
  }
}
