/*
 * Declares a source-retained Tab annotation with no members, discarded after compilation.
 */
package com.jaltabex.modules.mainUI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IVideoTab {

    @Retention(RetentionPolicy.SOURCE)
    @interface Tab {
    }

}
