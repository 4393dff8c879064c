/*
 * Builds one composable lambda wrapper for each of InputDialogLambda1 and InputDialogLambda2 when
 * the class loads, and hands them out through getters on INSTANCE.
 */
package com.elrolor.base.common.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class InputDialogSingletons {
    public static final InputDialogSingletons INSTANCE = new InputDialogSingletons();
    /**
     * The key here matches the traceEventStart key inside InputDialogLambda1, and false turns the
     * tracked flag off.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-125541056, false, InputDialogLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(523051714, false, InputDialogLambda2.INSTANCE);

    /**
     * These fields are public and not final, so the getters return whatever was last assigned to
     * them.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
