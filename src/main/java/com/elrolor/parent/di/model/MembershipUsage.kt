/*
 * Groups usage counters for children, devices, tasks, neighbor tasks and scheduled tasks plus
 * cloud storage, each defaulting to an empty item when absent.
 */
package com.elrolor.parent.di.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipUsage(
    val children: MembershipUsageItem = MembershipUsageItem(),
    val devices: MembershipUsageItem = MembershipUsageItem(),
    val tasks: MembershipUsageItem = MembershipUsageItem(),
    val neighbor_tasks: MembershipUsageItem = MembershipUsageItem(),
    val scheduled_tasks: MembershipUsageItem = MembershipUsageItem(),
    val cloud_storage: CloudStorageUsageItem = CloudStorageUsageItem(),
)
