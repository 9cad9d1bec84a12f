/*
 * Links the mine screen's view and presenter. MinePresenter implements Presenter and pushes
 * account state, message counts, user info and theme refreshes to View2.
 */
package com.jaltabex.modules.mine.presenter;

import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.struct.MsgCount;

public interface MineContract {

    interface View2 {

        /**
         * MinePresenter sets notLoanIn true only when a user is logged in but no user info is
         * cached.
         */
        void showAccountState(boolean notLoanIn, MediaAccountItem userInfo); //显示账户状态

        void showMessageCount(MsgCount msgCount); // 消息数

        void showUserInfo(MediaAccountItem mediaAccountItem);

        void refreshTheme();
    }

    interface Presenter {

        void onMenuClick(int menuId);

        void refreshMessageCount();

        void refreshAccountState();

        void loadUserInfo();

        void unregister();
    }
}
