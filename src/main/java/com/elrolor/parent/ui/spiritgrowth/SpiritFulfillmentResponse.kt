package com.elrolor.parent.ui.spiritgrowth

/** A pending fulfillment (SpiritParentConfigResponse); its users read none of its fields. */
class SpiritFulfillmentResponse
