/*
 * Kinds of ConfirmDialogBuilder.accept that nothing in the tree builds and whose classes exist
 * nowhere: 5 (an email-login result: LoginSwitchCallback, LoginOptions), 19 (leaving a community:
 * UserEventBus, UserChangedEvent); 20 (a saved config file) is back in the class. They stay out: the tree's
 * AuthFlow.handleLoginResponse does 5's work, and LoginSwitchCallback, LoginOptions and AuthFlow's
 * onLoginSucceeded/onLoginFailed exist nowhere; LeaveGroupAction (LeaveGroupDialog's kind 19) does 19's work, and
 * no user event bus, UserChangedEvent or CommunityJoinButton.setJoined exists. The case bodies stand here
 * verbatim, one static method per kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.widget.ImageView;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import flipboard.app.R;
import flipboard.gui.toc.CoverPage;
import flipboard.model.CommunityListResult;
import flipboard.model.ConfigSetting;
import flipboard.model.Image;
import flipboard.model.Magazine;
import flipboard.model.SectionListResult;
import flipboard.model.UserInfo;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final class ConfirmDialogBuilderUnreachableKinds {
    static void kind5(ConfirmDialogBuilder self, Object o) {
    {
      String flipMagUserId = (String) this.third;
      String flipboardLogin = (String) this.second;
      EmailLoginCallback emailLoginCallback = (EmailLoginCallback) this.first;
      UserInfo userInfo = (UserInfo) o;
      userInfo.getClass();

      // The response may nest the user's details in its own userInfo field; when that is null
      // the outer object is used.
      if (userInfo.success) {
        AudienceEventLogger.updateExperiments(userInfo.experiments);
        UserInfo userInfo2 = userInfo.userInfo;
        if (userInfo2 == null) {
          userInfo2 = userInfo;
        }

        String flipboardUserId = userInfo2.userid;
        AppSessionManager manager = AppSessionManager.instance;
        manager.getClass();

        // Another user id means signing in as someone new: a fresh session is built, starts its
        // down-sync with a callback carrying the login details, and becomes current. The same id
        // updates the current session's accounts and magazines in place, keeping old magazines
        // when none are sent, and then reports success.
        if (!GsonHelper.equalsNullable(flipboardUserId, manager.getUser().uid)) {
          AppSessionManager manager2 = AppSessionManager.instance;
          manager2.getClass();
          UserSession newSession = new UserSession(flipboardUserId);
          newSession.startDownSync(
                  new LoginSwitchCallback(emailLoginCallback,
                          userInfo, flipboardLogin,
                          flipMagUserId, userInfo2)
          );
          manager2.switchAccount(newSession);
        } else {
          AppSessionManager manager3 = AppSessionManager.instance;
          manager3.getClass();
          UserSession session = manager3.getUser();
          session.updateAccounts(userInfo2.myServices);
          List<Magazine> magazines = userInfo2.magazines;
          if (magazines != null) {
            session.magazines = magazines;
          }

          AuthFlow.onLoginSucceeded(emailLoginCallback, SocialProvider.flipboard, userInfo.hasToc, new LoginOptions(false, false, flipboardLogin, flipMagUserId));
        }
      } else {
        // Failure is reported with the server's error message.
        AuthFlow.onLoginFailed(emailLoginCallback, SocialProvider.flipboard, userInfo.errormessage, null, false);
      }
      return;
    }

    }

    // The result is only null-checked. The action result is set to 1, the section and join
    // button are marked as not joined, and a UserChangedEvent for the current user is published
    // so other screens refresh.
    static void kind19(ConfirmDialogBuilder self, Object o) {
    {
      ((CommunityListResult) o).getClass();
      ((ActionResult) this.first).value = 1;
      ((Section) this.second).getSection().setMember(false);
      ((CommunityJoinButton) this.third).setJoined(false);

      UserEventBus events = UserSession.EVENTS;
      AppSessionManager manager = AppSessionManager.instance;
      manager.getClass();
      UserSession session = manager.getUser();
      UserChangedEvent event = new UserChangedEvent(session);
      events.getClass();
      events.subject.onNext(event);
      return;
    }

    }
}
