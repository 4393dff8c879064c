package com.elrolor.base.network.model

/** A lock schedule (TimeLimitPendingSnapshot); its users read none of its fields. */
class LockScheduleDto
