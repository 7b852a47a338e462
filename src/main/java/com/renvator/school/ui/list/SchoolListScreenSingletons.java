/*
 * Holds six composable lambdas for the school list screen. Each is built once in a static field by
 * composableLambdaInstance with a fixed key and is backed by one static composable method. The
 * title method draws fixed text at 18 sp in weight W600 with a fixed color. The two icon methods
 * draw painters with fixed content-description strings, and the three empty-content methods emit
 * nothing. Every method has the same shape: ask the composer whether to run, wrap the body in
 * trace start and end events when tracing is on, and otherwise skip to the group end.
 */
package com.renvator.school.ui.list;

import org.jetbrains.annotations.NotNull;

import Nd.p;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.renvator.school.R;

import q8.d;

import qd.U0_2;

public final class SchoolListScreenSingletons {
  @NotNull
  public static final SchoolListScreenSingletons INSTANCE = new SchoolListScreenSingletons();

  /**
   * Composable lambdas of SchoolListScreen, created once and reused.
   */
  @NotNull
  public static p<Composer, Integer, U0_2> titleLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(339756758, false, (p<Composer, Integer, U0_2>) (composer, changed) -> title(composer, (int) changed));

  /**
   * The key passed here equals the key backIcon gives to traceEventStart, so a key change must be
   * made in both places.
   */
  @NotNull
  public static p<Composer, Integer, U0_2> backIconLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(1733721974, false, (p<Composer, Integer, U0_2>) (composer, changed) -> backIcon(composer, (int) changed));

  @NotNull
  public static p<Composer, Integer, U0_2> favoriteIconLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(1705574115, false, (p<Composer, Integer, U0_2>) (composer, changed) -> favoriteIcon(composer, (int) changed));

  /**
   * The three empty-content lambdas are separate instances with distinct keys, even though their
   * bodies are identical.
   */
  @NotNull
  public static p<Composer, Integer, U0_2> firstEmptyContentLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(-231806228, false, (p<Composer, Integer, U0_2>) (composer, changed) -> firstEmptyContent(composer, (int) changed));

  @NotNull
  public static p<Composer, Integer, U0_2> secondEmptyContentLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(-2082088269, false, (p<Composer, Integer, U0_2>) (composer, changed) -> secondEmptyContent(composer, (int) changed));

  @NotNull
  public static p<Composer, Integer, U0_2> thirdEmptyContentLambda = (p<Composer, Integer, U0_2>) (p) ComposableLambdaKt.composableLambdaInstance(-936731334, false, (p<Composer, Integer, U0_2>) (composer, changed) -> thirdEmptyContent(composer, (int) changed));

  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
  )
  @Composable
  public static final U0_2 title(Composer composer, int changed) {
    // The first argument is false only when the two low bits of changed equal 2, for example
    // changed 2 or 6. In that case the composer may decline to run the body, and skipToGroupEnd
    // keeps the group as it was last composed.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        // The trace key equals titleLambda's composableLambdaInstance key; the label string only
        // names the event in traces.
        ComposerKt.traceEventStart(339756758, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$339756758.<anonymous> (SchoolListScreen.kt:93)");
      }

      // Only the text, color, font size and weight are given explicitly; the remaining arguments
      // are null or zero.
      TextKt.Text_Nvy7gAk("学校百科", null, ColorKt.Color(4280624421L), null, TextUnitKt.getSp(18), null, FontWeight.Companion.getW600(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597830, 0, 262058);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    // All six methods return the same U0_2.a value, which is the result type the p lambdas are
    // cast to.
    return U0_2.a;
  }

  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
  )
  @Composable
  public static final U0_2 backIcon(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1733721974, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$1733721974.<anonymous> (SchoolListScreen.kt:102)");
      }

      // The painter is loaded from d.e.o0 within the current composition. The unspecified tint
      // tells Icon to draw the painter without applying a color filter.
      IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(d.e.o0, composer, 0), "返回", null, Color.Companion.getUnspecified_0d7_KjU(), composer, Painter.$stable | 0xc30, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return U0_2.a;
  }

  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
  )
  @Composable
  public static final U0_2 favoriteIcon(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1705574115, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$1705574115.<anonymous> (SchoolListScreen.kt:112)");
      }

      // Works like backIcon but loads R.drawable.ic_favorite with a different content description.
      // Both icons are fixed, so this lambda cannot show a selected state by itself.
      IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_favorite, composer, 0), "收藏", null, Color.Companion.getUnspecified_0d7_KjU(), composer, Painter.$stable | 0xc30, 4);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return U0_2.a;
  }

  @Composable
  public static final U0_2 firstEmptyContent(Composer composer, int changed) {
    // Emits no UI: only the skip check and the trace events run, so a caller gets an empty slot.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-231806228, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$-231806228.<anonymous> (SchoolListScreen.kt:326)");
      }

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return U0_2.a;
  }

  @Composable
  public static final U0_2 secondEmptyContent(Composer composer, int changed) {
    // Same empty body as firstEmptyContent; only the key and trace label differ.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2082088269, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$-2082088269.<anonymous> (SchoolListScreen.kt:334)");
      }

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return U0_2.a;
  }

  @Composable
  public static final U0_2 thirdEmptyContent(Composer composer, int changed) {
    // Same empty body as the other two empty-content methods, with its own key.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-936731334, changed, -1, "com.renvator.school.ui.list.ComposableSingletons$SchoolListScreenKt.lambda$-936731334.<anonymous> (SchoolListScreen.kt:342)");
      }

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return U0_2.a;
  }

  /**
   * The instance getters return the static fields, so code going through INSTANCE and code reading
   * the fields directly get the same lambda objects.
   */
  @NotNull
  public final p<Composer, Integer, U0_2> getTitleLambda() {
    return titleLambda;
  }

  @NotNull
  public final p<Composer, Integer, U0_2> getBackIconLambda() {
    return backIconLambda;
  }

  @NotNull
  public final p<Composer, Integer, U0_2> getFavoriteIconLambda() {
    return favoriteIconLambda;
  }

  @NotNull
  public final p<Composer, Integer, U0_2> getFirstEmptyContentLambda() {
    return firstEmptyContentLambda;
  }

  @NotNull
  public final p<Composer, Integer, U0_2> getSecondEmptyContentLambda() {
    return secondEmptyContentLambda;
  }

  @NotNull
  public final p<Composer, Integer, U0_2> getThirdEmptyContentLambda() {
    return thirdEmptyContentLambda;
  }
}
