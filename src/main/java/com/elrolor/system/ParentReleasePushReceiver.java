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

import contexts.ContextOps;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherProvider;
import coroutines.JobHandle;

import scheduling.IoScheduler;
import scheduling.SharedScheduler;

import scopes.LaunchScope;

import tasks.ReceiverTask;

import text.TextChecks;

public final class ParentReleasePushReceiver extends JPushMessageReceiver {
    public final LaunchScope scope;

    public ParentReleasePushReceiver() {
        JobHandle job = CoroutineBuilders.supervisorJob();
        SharedScheduler defaultDispatcher = DispatcherProvider.defaultDispatcher;
        this.scope = CoroutineBuilders.scope(ContextOps.plus(job, IoScheduler.instance));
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
        if (TextChecks.isBlank(id) || !prefs.AppPreferences.getBoolean("isLogin", false)) {
            return;
        }
        // goAsync() hands the pending broadcast result to the task, letting onRegister return
        // while the work runs on the scope.
        CoroutineBuilders.launch(this.scope, null, null, new ReceiverTask(goAsync(), applicationContext, id, null, 2), 3);
    }
}
