package com.elrolor.base.network.model

/** An offline event of OfflineEventPage; its users read none of its fields. */
class OfflineEventItem
