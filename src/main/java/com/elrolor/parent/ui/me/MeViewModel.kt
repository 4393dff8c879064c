/*
 * Backs the "me" screen. Each intent reaching handleIntent starts a coroutine in viewModelScope
 * that runs one MeRepository call through executeRequest. On success the result is merged into
 * MeUiState with updateState, or a LoginEffect is sent to the view. Opening the screen fires two
 * independent loads, user info and system offline time, which finish in no fixed order and write
 * different state fields. Several setters also store the chosen value in AppHelper, and where an
 * onError is given the failure becomes a ShowToast effect carrying the exception message.
 */
package com.elrolor.parent.ui.me

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.elrolor.base.core.BaseViewModel
import com.elrolor.base.core.executeRequest
import com.elrolor.base.utils.AppHelper
import com.elrolor.parent.R
import com.elrolor.parent.di.model.SystemOfflineInfo
import com.elrolor.parent.di.model.UserInfoData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The application context is used here only to resolve string resources for toasts, so it does not
 * tie the view model to any Activity.
 */
@HiltViewModel
class MeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val meRepository: MeRepository
) : BaseViewModel<MeUiState, MeIntent, LoginEffect>(MeUiState()) {

    override fun handleIntent(intent: MeIntent) {
        // PhoneChangedIntent carries the parent reward ratio, and ProtocolToggleIntent triggers
        // logout; this mapping is set by these branches and not by the intent names.
        when (intent) {
            is MeIntent.SubmitIntent -> {
                // Each load launches its own coroutine, so both requests run concurrently and
                // neither waits for the other to finish.
                loadUserInfo()
                loadSystemOfflineTime()
            }
            is MeIntent.PasswordChangedIntent -> setSecurityPassword(intent.password)
            is MeIntent.RewardRatioTimeIntent -> setRewardRatioTime(intent.value)
            is MeIntent.WeChatTimeIntent->setWeChatTime(intent.value)
            is MeIntent.PhoneChangedIntent-> setParentRewardRatio(intent.value)
            is MeIntent.ProtocolToggleIntent->logout()
        }
    }


    /**
     * 获取系统下班时间
     */
    private fun loadSystemOfflineTime() {
        viewModelScope.launch {
            executeRequest<SystemOfflineInfo?>(this@MeViewModel) {
                tag("getSystemOfflineTime")

                request {
                    meRepository.fetchSysOfflineTime()
                }
                // A null payload leaves the state unchanged, so sysOfflineTime keeps whatever
                // value it held before.
                onSuccess { data ->
                    data?.let { info ->
                        updateState { it.copy(sysOfflineTime = info.total_offline_time) }
                    }
                }
            }
        }
    }

    /**
     * 获取用户信息
     */
    private fun loadUserInfo() {
        viewModelScope.launch {
            // These are fixed options for the WeChat time picker. They reach the state only when
            // the user info request succeeds.
            val timeList = listOf<Long>(1, 5, 10, 15, 30, 60, 90, 120, 150, 180)
            // The task counts are read from local AppHelper storage, defaulting to 0, and are read
            // before the request starts. Counts saved after this read show up only on the next
            // load.
            val shortTaskCount = AppHelper.getInt("shortCompleteCount", 0)
            val longTaskCount = AppHelper.getInt("longCompleteCount", 0)
            executeRequest<UserInfoData?>(this@MeViewModel) {
                tag("getUserInfo")
                request { meRepository.fetchUserInfo() }
                onSuccess { data ->
                    data?.let { info ->
                        updateState {
                            // weChatTime, rewardRatio and parentTaskRewardRatio are overwritten
                            // with the server's values, replacing any earlier local edits held in
                            // the state.
                            it.copy(
                                userInfo = info,
                                weChatTime = info.userinfo.wechat_start_time,
                                shortTaskCount = shortTaskCount,
                                longTaskCount = longTaskCount,
                                rewardRatio = info.userinfo.task_duration_reward_ratio,
                                parentTaskRewardRatio = info.userinfo.parent_task_duration_reward_ratio,
                                weChatTimeOptions = timeList
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * 退出登录
     */
    private fun logout() {
        viewModelScope.launch {
            executeRequest(this@MeViewModel) {
                tag("loginOut")
                request { meRepository.logOut() }
                onLoading { s -> state.value.copy(loadState = state.value.loadState.copy(isLoading = s)) }
                onError { e ->
                    sendEffect(LoginEffect.ShowToast(e.message))
                }
                // AppHelper.clear runs before LoginSuccess is sent, so whatever handles the effect
                // already sees the local store emptied.
                onSuccess {
                    AppHelper.clear()
                    sendEffect(LoginEffect.LoginSuccess)
                }
            }
        }
    }

    /**
     * 设置安全密码
     */
    private fun setSecurityPassword(password: String) {
        viewModelScope.launch {
            executeRequest<Any>(this@MeViewModel) {
                tag("setSecurityPassword")
                request { meRepository.updateSecurityPassword(password) }
                onLoading { s -> state.value.copy(loadState = state.value.loadState.copy(isLoading = s)) }
                onSuccess {
                    // The message is resolved through the application context, so it follows the
                    // app-level locale.
                    val message = context.getString(R.string.set_password_success)
                    sendEffect(LoginEffect.ShowToast(message))
                }

            }
        }
    }


    private fun setParentRewardRatio(
        rewardRatio:Int
    ){
        viewModelScope.launch {
            executeRequest<Any>(this@MeViewModel) {
                tag("setParentRewardRatio")
                request { meRepository.updateParentRewardRatioTime(rewardRatio) }
                onLoading { s -> state.value.copy(loadState = state.value.loadState.copy(isLoading = s)) }
                // Unlike setRewardRatioTime, parentTaskRewardRatio changes only after the server
                // accepts the value, and nothing is written to AppHelper.
                onSuccess {
                    updateState {
                        it.copy(parentTaskRewardRatio = rewardRatio)
                    }
                }
                onError { e ->
                    sendEffect(LoginEffect.ShowToast(e.message))
                }

            }
        }
    }

    private fun setRewardRatioTime(
        rewardRatio: Int
    ) {
        viewModelScope.launch {
            // Applied before the request so the new ratio shows at once. onSuccess writes the same
            // value again and persists it. On error the previous ratio is restored and a toast is
            // sent.
            val previousRatio = state.value.rewardRatio
            // Example: the ratio is 2 and the user sets 3, then 4 before the first reply arrives.
            // If the first request fails, the state goes back to 2 while the request for 4 is
            // still pending.
            updateState { it.copy(rewardRatio = rewardRatio) }
            executeRequest<Any>(this@MeViewModel) {
                tag("setRewardRatioTime")
                request { meRepository.updateRewardRatioTime(rewardRatio) }
                onLoading { s -> state.value.copy(loadState = state.value.loadState.copy(isLoading = s)) }
                onSuccess {
                    AppHelper.putInt("rewardRatio", rewardRatio)
                    updateState {
                        it.copy(rewardRatio = rewardRatio)
                    }
                }
                onError { e ->
                    updateState { it.copy(rewardRatio = previousRatio) }
                    sendEffect(LoginEffect.ShowToast(e.message))
                }
            }
        }
    }

    private fun setWeChatTime(
        time: Int
    ) {
        viewModelScope.launch {
            executeRequest<Any>(this@MeViewModel) {
                tag("setWeChatTime")
                request { meRepository.updateWechatStartTime(time) }
                onLoading { s -> state.value.copy(loadState = state.value.loadState.copy(isLoading = s)) }
                onSuccess {
                    // The value is saved under "wechatTime" before the state update. The selector
                    // closes only on success, so after an error it stays open and a toast is
                    // shown.
                    AppHelper.putInt("wechatTime", time)
                    updateState {
                        it.copy(weChatTime = time, showWeChatTimeSelect = false)
                    }
                }
                onError { e -> sendEffect(LoginEffect.ShowToast(e.message)) }
            }
        }
    }

}
