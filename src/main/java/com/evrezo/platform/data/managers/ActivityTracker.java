/*
 * Keeps a stack of live activities, driven by the Application lifecycle callbacks, so that the top
 * entry is the activity most recently created, started or resumed. A started-minus-stopped counter
 * detects when the app goes to the background. At that moment the top activity's screen section is
 * recorded, along with its bundle for ticket screens. restorePreviousState later relaunches the
 * matching screen through IIntentUtil from that record, and wasInBackground reports whether a
 * record exists.
 */
package com.evrezo.platform.data.managers;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.QuestionsVoPool;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import java.util.Stack;

public class ActivityTracker implements IActivityTracker, Application.ActivityLifecycleCallbacks {

	private Context context;
	/**
	 * Raised in onActivityStarted and lowered in onActivityStopped; when it reaches zero, the app
	 * has gone to the background.
	 */
	private int numStarted = 0;
	/**
	 * The remove-then-push pattern in the callbacks moves an existing activity to the top instead
	 * of adding it a second time.
	 */
	private Stack<Activity> stack = new Stack<Activity>();
	/**
	 * Stays null until the app is first backgrounded on a recognised screen; wasInBackground tests
	 * this.
	 */
	private AppScreens.Section backgroundScreen;
	private Bundle savedBundle;

	private IIntentUtil intentUtil;

	public ActivityTracker(Context context, IIntentUtil intentUtil) {
		this.context = context;
		this.intentUtil = intentUtil;
	}

	private void logActivities() {
		AppLogger.debug("ActivityTracker --------------- stack: ");
		for (Activity activity : stack) {
			AppLogger.debug("-- " +activity);
		}
	}

	/**
	 * Assigns a new Stack rather than clearing the old one, so a Stack already returned by
	 * getStack keeps its contents.
	 */
	public void destroy() {
		stack = new Stack<>();
	}

	@Override
	public Activity getActiveActivity() {
		if (hasActiveActivity()) {
			return stack.peek();
		} else {
			return null;
		}
	}

	@Override
	public Stack<Activity> getStack() {
		return stack;
	}

	@Override
	public boolean hasActiveActivity() {
		return !stack.empty();
	}

	@Override
	public boolean hasActivity(String activity) {
		boolean result = false;
		for (Activity item : stack) {
			if (item.getClass().getSimpleName().equals(activity)) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public boolean isInBackground() {
		// Any importance other than IMPORTANCE_FOREGROUND, including merely visible, counts as
		// background.
		ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(appProcessInfo);
		return (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
	}

	@Override
	public boolean isOnTicketExecution() {
		Activity activity = getActiveActivity();

		// Are we in the middle of a ticket execution?
		return (activity != null && (activity.getClass().equals(TicketActivity.class)
				|| activity.getClass().equals(QuestionListActivity.class)
				|| activity.getClass().equals(QuestionTasksActivity.class)));
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		stack.push(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		stack.remove(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		stack.remove(activity);
		stack.push(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public void onActivityStarted(Activity activity) {
		stack.remove(activity);
		stack.push(activity);
		// Going from A to B starts B before A stops, so the count runs 1, 2, 1 and does not reach
		// zero during an in-app switch.
		numStarted++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		numStarted--;
		if (numStarted == 0) {
			// App enters background
			Activity topActivity = stack.get(stack.size() - 1);
			if (topActivity != null) {
				// Cleared first, so an unmatched activity class leaves savedBundle null while
				// backgroundScreen keeps its earlier value.
				savedBundle = null;

				if (topActivity.getClass().equals(TicketActivity.class)) {
					backgroundScreen = AppScreens.Section.TICKET;
					savedBundle = ((TicketActivity) topActivity).getBundle();
				} else if (topActivity.getClass().equals(QuestionListActivity.class)) {
					backgroundScreen = AppScreens.Section.QUESTION_LIST;
					savedBundle = ((QuestionListActivity) topActivity).getBundle();
				} else if (topActivity.getClass().equals(QuestionTasksActivity.class)) {
					backgroundScreen = AppScreens.Section.QUESTION_TASK;
					savedBundle = ((QuestionTasksActivity) topActivity).getBundle();
				} else if (topActivity.getClass().equals(MainActivity.class)) {
					backgroundScreen = MainActivity.CURRENT_SECTION;
					MainActivity.newSession = false;
					savedBundle = null;
				}
			}
		}
	}

	@Override
	public boolean restorePreviousState() {
		// Each branch reads ids from savedBundle and launches from the current top activity; any
		// exception is logged and the method returns false.
		boolean restored = false;
		Activity activity = null;

		if (backgroundScreen.equals(AppScreens.Section.TICKET)) {
			// Restore to TicketActivity
			try {
				String id = savedBundle.getString("ticketIds");
				TicketActivity.From from = (TicketActivity.From) savedBundle.getSerializable("from");

				activity = getActiveActivity();
				intentUtil.launchTicketDetailActivity(activity, from, id);
				restored = true;
			} catch (Exception e) {
				AppLogger.error("ActivityTracker restorePreviousState " +e.toString());
			}
		} else if (backgroundScreen.equals(AppScreens.Section.QUESTION_LIST)) {
			// Restore to QuestionListActivity
			try {
				String id = savedBundle.getString("ticketIds");
				TicketActivity.From from = (TicketActivity.From) savedBundle.getSerializable("from");

				activity = getActiveActivity();
				intentUtil.launchQuestionListActivity(activity, from, id, "left");
				restored = true;
			} catch (Exception e) {
				AppLogger.error("ActivityTracker restorePreviousState " +e.toString());
			}
		} else if (backgroundScreen.equals(AppScreens.Section.QUESTION_TASK)) {
			// Restore to QuestionTasksActivity
			try {
				String id = savedBundle.getString("ticketIds");
				TicketActivity.From from = (TicketActivity.From) savedBundle.getSerializable("from");
				String stringId = savedBundle.getString("questionStringId");

				activity = getActiveActivity();
				// The ticket is set on the shared execution model before getQuestion is called on
				// it.
				TicketVo ticketVo = EvrezoApp.getAppComponent().getDatabase().getTicket(id);
				ITicketExecutionModel ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
				ticketExecutionModel.setTicket(ticketVo);
				QuestionVo questionVo = ticketExecutionModel.getQuestion(id, stringId);
				// If the saved question id resolves to nothing, a pooled QuestionVo of type
				// SUMMARY for the same ticket is launched instead.
				if (questionVo == null) {
					// Create a summary question
					QuestionVo tempVo = QuestionsVoPool.obtain();
					tempVo.ticketId = id;
					tempVo.type = "SUMMARY";
					questionVo = tempVo;
				}

				intentUtil.launchQuestionTaskActivity(activity, from, questionVo);
				restored = true;
			} catch (Exception e) {
				AppLogger.error("ActivityTracker restorePreviousState " +e.toString());
			}
		} else {
			// Restore to MainActivity
			try {
				activity = getActiveActivity();
				// Passes the section's name as text; this branch never sets restored, so it
				// returns false even after a launch.
				intentUtil.startMainActivity(activity, backgroundScreen.toString());
			} catch (Exception e) {
				AppLogger.error("ActivityTracker restorePreviousState " +e.toString());
			}
		}

		return restored;
	}

	@Override
	public boolean wasInBackground() {
		// No method in this class resets backgroundScreen, so this stays true after the first
		// recorded backgrounding.
		return backgroundScreen != null;
	}
}
