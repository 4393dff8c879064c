/*
 * Robolectric tests of the app's own Moshi against model classes. Each class is loaded by name.
 * Its JSON sample must read, write and reread to an equal value, and every key in the sample must
 * come back with its value. A second test checks that nullable Long fields read as null when their
 * key is null or absent.
 */
package com.elrolor.parent.di.model

import com.elrolor.parent.ui.quizbankshare.QuizBankCard
import com.elrolor.parent.ui.quizboard.QuizWrongItem
import network.MoshiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The models' adapters, through the app's own Moshi (as RetrofitModule gets it). */
@RunWith(RobolectricTestRunner::class)
class JsonModelsTest {
    /**
     * provideMoshi is called directly, so the test needs no Hilt graph.
     */
    private val moshi = MoshiModule.provideMoshi()

    private fun roundTrip(className: String, json: String) {
        // Class.forName loads each model at run time, so a missing or renamed class fails this
        // test with ClassNotFoundException rather than breaking compilation. The cast lets one
        // untyped adapter serve every class.
        @Suppress("UNCHECKED_CAST")
        val adapter = moshi.adapter<Any>(Class.forName(className) as Class<Any>)
        val value = adapter.fromJson(json)
        // Equality rests on the models' equals, and the class name is the failure message. A field
        // that is read but not written back can make the reread differ.
        assertEquals(className, value, adapter.fromJson(adapter.toJson(value)))
        // every key given is written back with its value
        val written = moshi.adapter(Map::class.java).fromJson(adapter.toJson(value))!!
        // Both sides are read as plain maps, so numbers are Doubles on each side, and "id":2
        // compares as 2.0 with 2.0. Keys the adapter writes beyond the sample are not checked, and
        // a dropped key fails because written[k] is null.
        moshi.adapter(Map::class.java).fromJson(json)!!.forEach { (k, v) -> assertEquals("$className $k", v, written[k]) }
    }

    @Test
    fun everyAdapterFamilyRoundTrips() {
        val p = "com.elrolor.parent."
        // Each pair is a class below com.elrolor.parent and a sample in its snake_case keys. An
        // empty list such as "plans":[] checks only that the key and an empty list survive.
        listOf(
            // real Moshi names
            p + "di.model.SysMessageInfo" to """{"content":"c","createtime":1,"createtime_text":"t","id":2,"is_read":0,"title":"x","user_id":3}""",
            // real names with the aliased Options
            p + "ui.parentpassword.RandomPasswordConfirmation" to """{"history_id":5,"password":"pw","applied_at":6,"already_applied":true,"is_current":false}""",
            // real names, obfuscated members
            p + "di.model.FeedbackInfo" to """{"createtime":1,"deadline_time":2,"feedback_text":"f","id":3,"status":1,"status_txt":"s","student_name":"n","task_id":4,"thumb_count":0,"updatetime":5,"media_list":[]}""",
            // jl + kl.Util, plain and obfuscated members, and with JsonOptions
            p + "ui.quizboard.QuizRewardRoundUsage" to """{"limit":3,"used":1,"remaining":2,"reset_at":"r"}""",
            p + "di.model.UsageAppItem" to """{"app_name":"a","package_name":"p","usage_time_millis":7,"category":"c","color":"#fff"}""",
            p + "ui.feedback.ParentRewardActionResponse" to """{"action_id":"a","source":"s","child_id":2,"status":"ok","prize_name":"n"}""",
            // fully obfuscated jl.*_2 + kl.e_2, with the outlined helpers and the annotation holder
            p + "ui.quizbankshare.QuizBankStopResult" to """{"card_id":9,"stopped":true,"error_code":"e"}""",
            p + "di.model.MembershipPlanCatalog" to """{"catalog_version":"v","common_features":["a"],"plans":[]}""",
            p + "ui.parentpassword.PasswordHistoryItem" to """{"history_id":1,"masked_password":"**","source":"s","applied_at":2,"is_current":true}""",
            p + "ui.membership.TrialQualification" to """{"status":"eligible"}""",
            p + "di.model.MembershipEntitlementsInfo" to """{"plan_level":"year","over_by":{"devices":2}}""",
            // moshi.* with moshiutil, moshiinternal, util.Util, jsonutil.JsonExceptions
            p + "ui.antibullying.AntiBullyingActionResultResponse" to """{"created":true,"persisted":true,"notification_delivered":false}""",
            p + "di.model.WeeklyReportResponse" to """{"chart_data":{"labels":["一"],"task_counts":[2],"durations":[1.5]},"summary":{"total_finished":2,"total_minutes":1.5,"best_day":"一"}}""",
            p + "ui.quizimport.QuizImportSkippedItem" to """{"index":4,"dedupe_key":"k","reason":"dup"}""",
            p + "ui.antibullying.AntiBullyingAccessResponse" to """{"can_use":true,"plan_level":"year"}""",
            p + "ui.quizboard.QuizSettingsCaps" to """{"daily_minutes_unlimited":false,"daily_minutes_hour_grid_max":60,"daily_minutes_legacy_max":30}""",
            // json.* + jsoninternal, jsonlib.* + jsonutil.Util
            p + "ui.feedback.ParentFeedbackChildSummary" to """{"child_id":1,"child_name":"c","unread_count":2,"unread":true}""",
            p + "di.model.FamilyInviteResponse" to """{"code":"c","qr_content":"q","expires_at":9,"family_id":3}""",
        ).forEach { (cls, json) -> roundTrip(cls, json) }
    }

    @Test
    fun nullableLongsReadNullWhenNullOrMissing() {
        val card = moshi.adapter(QuizBankCard::class.java)
        // First an explicit JSON null, and next a missing key, must each give a null
        // codeExpiresAt.
        assertNull(card.fromJson("""{"card_id":1,"code_expires_at":null}""")!!.codeExpiresAt)
        assertNull(card.fromJson("""{"card_id":1}""")!!.codeExpiresAt)
        // This sample has no card_id, so reading also succeeds without that key, and 5 then
        // survives a write and reread as 5L.
        assertEquals(5L, card.fromJson(card.toJson(card.fromJson("""{"code_expires_at":5}""")))!!.codeExpiresAt)
        val wrong = moshi.adapter(QuizWrongItem::class.java)
        assertNull(wrong.fromJson("""{"answer_id":1,"bank_item_seq":null}""")!!.bankItemSeq)
        assertNull(wrong.fromJson("""{"answer_id":1}""")!!.bankItemSeq)
    }
}
