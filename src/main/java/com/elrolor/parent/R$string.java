/*
 * Maps each text name to one int through public static fields, with no methods and no logic. As in
 * R$mipmap, the fields are not final, so callers read them at runtime rather than inlining them.
 * The values ascend in listing order but skip many numbers, so no id can be derived from another
 * by adding an offset.
 */
package com.elrolor.parent;

public final class R$string {
  /**
   * Names are sorted by character code, which puts system_Offline_duration, with its capital O,
   * before system_message. The 90 fields run from 2131755035 here to 2131755377 in xiao_bing.
   */
  public static int account = 2131755035;
  public static int activation_code = 2131755036;
  public static int add = 2131755037;
  public static int add_more_small_task = 2131755038;
  public static int agree_agreement_tips = 2131755039;
  /**
   * app_name takes 2131755041 while agree_agreement_tips just above takes 2131755039, so
   * 2131755040 belongs to no field in this table.
   */
  public static int app_name = 2131755041;
  public static int authorization_login = 2131755044;
  public static int authorization_success = 2131755045;
  public static int batch_upload_tips = 2131755046;
  /**
   * The step from batch_upload_tips at 2131755046 to this field at 2131755053 skips six values.
   */
  public static int btn_text_get_code = 2131755053;
  public static int btn_text_login = 2131755054;
  public static int btn_text_register = 2131755055;
  public static int cancel = 2131755063;
  /**
   * confirm sits 25 above cancel at 2131755063, the widest gap in the table up to this point.
   */
  public static int confirm = 2131755088;
  public static int confirm_password = 2131755089;
  public static int cover = 2131755090;
  public static int create_new_task = 2131755091;
  public static int hint_input_login_pwd = 2131755103;
  public static int hint_phone = 2131755104;
  public static int hint_pwd = 2131755105;
  public static int hint_re_pwd = 2131755106;
  public static int hint_task_name = 2131755107;
  public static int hint_verify_code = 2131755108;
  public static int hire = 2131755109;
  public static int input_phone_tips = 2131755113;
  public static int input_task_name_tips = 2131755114;
  public static int input_verification_code_tips = 2131755115;
  public static int label_phone = 2131755117;
  public static int label_pwd = 2131755118;
  public static int label_re_pwd = 2131755119;
  public static int label_verify_code = 2131755120;
  public static int login_out = 2131755131;
  public static int long_term_task = 2131755132;
  /**
   * This field jumps from 2131755132 to 2131755206, a step of 74. The next two fields step by 23
   * and then 65.
   */
  public static int make_plan_tips = 2131755206;
  public static int me = 2131755229;
  public static int no_new_videos = 2131755294;
  public static int parent_task = 2131755296;
  public static int parent_task_reward_ratio = 2131755297;
  public static int password = 2131755298;
  public static int password_error = 2131755299;
  public static int password_inconsistent_tips = 2131755300;
  public static int password_limit_tips = 2131755301;
  public static int privacy_policy = 2131755307;
  public static int promotion_content = 2131755308;
  public static int protocol_check_content = 2131755309;
  public static int qr_scan = 2131755310;
  public static int read_and_agree = 2131755313;
  public static int register_success = 2131755314;
  public static int register_welcome_tips = 2131755315;
  public static int reward_ratio_for_video_task_duration = 2131755317;
  public static int save = 2131755318;
  public static int select_folder = 2131755323;
  public static int select_task = 2131755324;
  public static int select_task_cover_tips = 2131755325;
  public static int select_video = 2131755326;
  public static int select_video_tips = 2131755327;
  public static int set_password_hint = 2131755330;
  public static int set_password_success = 2131755331;
  public static int short_term_task = 2131755333;
  public static int small_task = 2131755336;
  /**
   * The capital O is part of the field name; the all-lowercase spelling names no field in this
   * table.
   */
  public static int system_Offline_duration = 2131755342;
  public static int system_message = 2131755343;
  public static int system_ownership = 2131755344;
  public static int system_parent_password_setting = 2131755345;
  public static int task_complete = 2131755347;
  public static int task_completion_status = 2131755348;
  public static int task_created = 2131755349;
  public static int task_name = 2131755350;
  public static int task_unit = 2131755351;
  public static int task_upload_status = 2131755352;
  public static int text_switch_to_login = 2131755354;
  public static int text_switch_to_register = 2131755355;
  public static int time_minute_unit = 2131755356;
  public static int tip_code_empty = 2131755357;
  public static int tip_code_invalid = 2131755358;
  public static int tip_phone_empty = 2131755359;
  public static int title_login = 2131755360;
  public static int title_phone_register = 2131755361;
  public static int title_register = 2131755362;
  /**
   * This field follows title_register at 2131755362 and skips two values, 2131755363 and
   * 2131755364.
   */
  public static int total_count_with_type = 2131755365;
  /**
   * From here through xiao_bing at 2131755377, ten fields step by exactly one with no gaps.
   */
  public static int upload_history = 2131755368;
  public static int upload_self_made_video = 2131755369;
  public static int upload_success = 2131755370;
  public static int user_agreement = 2131755371;
  public static int verification_code = 2131755372;
  public static int verification_code_sent_success = 2131755373;
  public static int video_already_added = 2131755374;
  public static int video_size_limit_tips = 2131755375;
  public static int wechat_startup_duration = 2131755376;
  public static int xiao_bing = 2131755377;
}
