package com.brasavel.connect.setting.event

import com.werb.eventbus.IEvent

// 拍照
class OpenCameraEvent : IEvent
