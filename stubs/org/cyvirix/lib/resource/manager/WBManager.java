// Small working replacement for org.cyvirix.lib's WBManager, which no registry here serves: the interface the app's NewBgManager1 implements.
package org.cyvirix.lib.resource.manager;

import org.cyvirix.lib.resource.WBRes;

public interface WBManager {
    int getCount();

    WBRes getRes(int index);

    WBRes getRes(String name);

    boolean isRes(String name);
}
