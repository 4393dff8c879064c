package com.elrolor.parent.ui.spiritgrowth

/** A reward machine slot tier (SpiritParentConfigResponse); its users read none of its fields. */
class RewardMachineSlotTierResponse
