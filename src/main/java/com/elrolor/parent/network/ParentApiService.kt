package com.elrolor.parent.network

import com.elrolor.base.network.model.BaseResponse
import com.elrolor.base.network.model.DisciplineInfo
import com.elrolor.base.network.model.UploadFileResponse
import com.elrolor.base.network.model.VersionInfo
import com.elrolor.parent.di.model.ActResponse
import com.elrolor.parent.di.model.CreateTaskRequest
import com.elrolor.parent.di.model.CreateTaskResponse
import com.elrolor.parent.di.model.SysMessageInfo
import com.elrolor.parent.di.model.SystemOfflineInfo
import com.elrolor.parent.di.model.TaskDetailsInfo
import com.elrolor.parent.di.model.UserInfoData
import com.elrolor.parent.di.model.UserResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 客户端相关API接口
 * 使用suspend函数进行协程调用
 */
interface ParentApiService {

    /**
     * 发送验证码
     * @param phone 手机号
     * @param event 事件类型，默认为 "register"
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    suspend fun sendVerificationCode(
        @Field("mobile") phone: String,
        @Field("event") event: String = "register"
    ): BaseResponse<Any>

    /**
     * 用户注册
     * @param username 用户名
     * @param password 密码
     * @param code 验证码
     * @return 用户信息响应
     */
    @FormUrlEncoded
    @POST("api/user/register")
    suspend fun register(
        @Field("username") username: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): BaseResponse<UserResponse>

    /**
     * 用户登录
     * @param account 账号
     * @param password 密码
     * @return 用户信息响应
     */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("account") account: String,
        @Field("password") password: String
    ): BaseResponse<UserResponse>

    /**
     * 退出登录
     * @return 请求结果
     */
    @POST("api/user/logout")
    suspend fun loginOut(): BaseResponse<Any>

    /**
     * 获取系统下机时间
     * @return 系统下机时间信息
     */
    @GET("api/user/getSystemOfflineTime")
    suspend fun getSystemOfflineTime(): BaseResponse<SystemOfflineInfo>

    /**
     * 获取系统消息列表
     * @return 系统消息列表
     */
    @GET("api/message/index")
    suspend fun getSystemMessages(): BaseResponse<List<SysMessageInfo>>

    /**
     * 上报推送注册ID
     * @param registrationId 推送注册ID
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/setRegistrationId")
    suspend fun setRegistrationId(
        @Field("registration_id") registrationId: String
    ): BaseResponse<Any>

    /**
     * 获取用户信息
     * @return 用户信息
     */
    @GET("api/user/getuserinfo")
    suspend fun getUserInfo(): BaseResponse<UserInfoData>

    /**
     * 验证安全密码
     * @param password 安全密码
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/verifySecurityPassword")
    suspend fun verifySecurityPassword(
        @Field("password") password: String
    ): BaseResponse<Any>

    /**
     * 设置安全密码
     * @param password 安全密码
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/setSecurityPassword")
    suspend fun setSecurityPassword(
        @Field("password") password: String
    ): BaseResponse<Any>

    /**
     * 设置微信开始时间
     * @param time 开始时间
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/setWechatStartTime")
    suspend fun setWechatStartTime(
        @Field("wechat_start_time") time: String
    ): BaseResponse<Any>

    /**
     * 上报任务时长奖励比例
     * @param ratio 比例
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/setTaskDurationRewardRatio")
    suspend fun setRewardRatioTime(
        @Field("ratio") ratio: String
    ): BaseResponse<Any>

    /**
     * 上报家长任务时长奖励比例
     * @param ratio 比例
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/user/setParentTaskDurationRewardRatio")
    suspend fun setParentRewardRatioTime(
        @Field("ratio") ratio: String
    ): BaseResponse<Any>

    /**
     * 获取授权码
     * @param uuid 设备唯一标识
     * @return 授权码响应
     */
    @FormUrlEncoded
    @POST("api/user/getactivationcode")
    suspend fun getActCode(
        @Field("device") uuid: String
    ): BaseResponse<ActResponse>

    /**
     * 获取版本数据
     * @param type 类型，默认为 "1"
     * @param version 版本号
     * @return 版本信息
     */
    @GET("api/index/version")
    suspend fun checkVersion(
        @Query("type") type: String = "1",
        @Query("version") version: String
    ): BaseResponse<VersionInfo>

    /**
     * 任务列表
     * @param page 页码
     * @param pageSize 每页数量，默认 "10"
     * @param subjectId 学科id
     * @param type 类型
     * @return 任务列表
     */
    @GET("api/task/getTaskList")
    suspend fun getTaskList(
        @Query("page") page: String,
        @Query("pagesize") pageSize: String = "10",
        @Query("subject_id") subjectId: String,
        @Query("type") type: String
    ): BaseResponse<TaskDetailsInfo>

    /**
     * 获取学科
     * @return 学科列表
     */
    @GET("api/task/getTaskSelection")
    suspend fun getDisciplines(): BaseResponse<List<DisciplineInfo>>

    /**
     * 创建任务
     * @param request 任务创建请求
     * @return 任务创建响应
     */
    @POST("api/task/create")
    suspend fun createTask(@Body request: CreateTaskRequest): BaseResponse<CreateTaskResponse>

    /**
     * 文件上传接口
     * @param file 文件 Part
     * @param type 文件类型描述
     * @return 上传结果
     */
    @Multipart
    @POST("api/common/upload")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("file") type: String
    ): BaseResponse<UploadFileResponse>
}
