/*
 * Builds three composable lambda wrappers once, when the class is initialised. Each wraps the
 * matching MePageLambda singleton under the same group key, with tracking set to false, and the
 * getters hand back the static fields.
 */
package com.elrolor.parent.ui.me;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import n7.ComposableFunction2;

public final class MePageLambdas {
    public static final MePageLambdas INSTANCE = new MePageLambdas();
    /**
     * Key -1212436753 must equal the key that MePageLambda1 traces.
     */
    public static ComposableFunction2 lambda1 = ComposableLambdaKt
            .composableLambdaInstance(-1212436753, false, MePageLambda1.INSTANCE);
    public static ComposableFunction2 lambda2 = ComposableLambdaKt
            .composableLambdaInstance(-831254551, false, MePageLambda2.INSTANCE);
    /**
     * The last wrapper pairs key -773272278 with MePageLambda3.
     */
    public static ComposableFunction2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-773272278, false,
            MePageLambda3.INSTANCE);

    public final ComposableFunction2 getLambda1() {
        return lambda1;
    }

    public final ComposableFunction2 getLambda2() {
        return lambda2;
    }

    public final ComposableFunction2 getLambda3() {
        return lambda3;
    }
}
