/*
 * Handles JPush callbacks and ignores custom messages. A new registration id is handed to a
 * background ReceiverTask only when an application context exists, the id is not blank and the
 * stored isLogin flag is true. The receiver owns a scope built from a supervisor job plus the IO
 * scheduler.
 */
package com.elrolor.system;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.elrolor.base.utils.AppHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import tasks.ReceiverTask;

public final class ParentReleasePushReceiver extends JPushMessageReceiver {
    public final CoroutineScope scope;

    public ParentReleasePushReceiver() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    @Override // cn.jpush.android.service.JPushMessageReceiver
    public void onMessage(Context context, CustomMessage message) {
    }

    @Override // cn.jpush.android.service.JPushMessageReceiver
    public void onRegister(Context context, String registrationId) {
        Context applicationContext;
        // Returns early when either the context or its application context is null.
        if (context == null || (applicationContext = context.getApplicationContext()) == null) {
            return;
        }
        String id = registrationId;
        // A null id is treated as empty, so the blank check below drops it.
        if (id == null) {
            id = "";
        }
        if (StringsKt.isBlank(id) || !AppHelper.INSTANCE.getBoolean("isLogin", false)) {
            return;
        }
        // goAsync() hands the pending broadcast result to the task, letting onRegister return
        // while the work runs on the scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReceiverTask(goAsync(), applicationContext, id));
    }
}
