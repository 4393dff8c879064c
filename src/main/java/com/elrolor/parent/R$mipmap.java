/*
 * Maps each image name to one int through public static fields and holds no logic. The fields are
 * not final, so Java does not inline them into callers as constants. Each read goes through this
 * class and sees any value reassigned at runtime.
 */
package com.elrolor.parent;

public final class R$mipmap {
    /**
     * Values rise by exactly one per field in listing order, from 2131558400 here to 2131558428 in
     * icon_welcome_bg, 29 fields in all.
     */
    public static int ic_launcher = 2131558400;
    public static int icon_add_task = 2131558401;
    public static int icon_arrow_right = 2131558402;
    public static int icon_authorization_success = 2131558403;
    public static int icon_avatar = 2131558404;
    public static int icon_built_task = 2131558405;
    public static int icon_create_new_task = 2131558406;
    public static int icon_discipline = 2131558407;
    public static int icon_duration = 2131558408;
    public static int icon_hire = 2131558409;
    public static int icon_hire_selected = 2131558410;
    public static int icon_job_complete = 2131558411;
    public static int icon_job_upload = 2131558412;
    public static int icon_me = 2131558413;
    public static int icon_me_selected = 2131558414;
    public static int icon_new_task = 2131558415;
    /**
     * The name is spelled passoword, and code that reads this field must use that exact spelling.
     */
    public static int icon_parent_passoword = 2131558416;
    public static int icon_parent_task = 2131558417;
    public static int icon_parent_task_selected = 2131558418;
    public static int icon_promotion = 2131558419;
    public static int icon_register_left = 2131558420;
    public static int icon_register_right = 2131558421;
    public static int icon_reward_ratio = 2131558422;
    public static int icon_scan = 2131558423;
    public static int icon_system_message = 2131558424;
    public static int icon_task_complete = 2131558425;
    public static int icon_task_label = 2131558426;
    public static int icon_video_cover = 2131558427;
    public static int icon_welcome_bg = 2131558428;
}
