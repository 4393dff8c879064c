/*
 * Holds a membership-trial snapshot read from JSON: server time, whether a trial can start plus a
 * reason code, qualification, optional family, trial period, and formal and effective membership,
 * all with defaults.
 */
package com.elrolor.parent.ui.membership

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipTrialInfo(
    val server_time: Long = 0,
    val can_start: Boolean = false,
    val reason_code: String? = null,
    val self_qualification: TrialQualification = TrialQualification(),
    val family: TrialFamily? = null,
    val trial: TrialPeriod = TrialPeriod(),
    val formal_membership: TrialMember = TrialMember(),
    val effective_membership: TrialMember = TrialMember(),
    val effective_source: String = "base",
)
