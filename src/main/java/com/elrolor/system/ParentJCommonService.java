/*
 * Declares the app's own JCommonService subclass, which adds no behaviour of its own.
 */
package com.elrolor.system;

import cn.jpush.android.service.JCommonService;

public final class ParentJCommonService extends JCommonService {
}
