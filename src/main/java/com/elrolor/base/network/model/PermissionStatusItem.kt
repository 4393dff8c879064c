package com.elrolor.base.network.model

/** A device permission's status (DeviceStatusCache); its users read none of its fields. */
class PermissionStatusItem
