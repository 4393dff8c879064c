package com.elrolor.parent.ui.rewardquote

/** A reward quote tier (RewardQuoteOverviewResponse); its users read none of its fields. */
class RewardQuoteTierResponse
