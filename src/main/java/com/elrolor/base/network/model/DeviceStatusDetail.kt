package com.elrolor.base.network.model

/** A device's status (DeviceStatusCache); its users read none of its fields. */
class DeviceStatusDetail
