/*
 * Runs the condition checks for rules while WakefulService keeps the device awake. An intent with
 * the action "start_from_flow_manager" hands its flow items to a FlowRunner, whose FlowRunCallback
 * continues the flow. Any other intent reads the conditions parcelled under "conditionId", stamps
 * the current time for each condition type, queues a ConditionCheckTask and starts checking. The
 * static lastDatesByType map is shared with RequestReceiver, which answers broadcasts asking when
 * a type was last stamped. checkNext takes queued tasks one at a time and, once the queue is
 * empty, releases the wake lock and stops the service.
 */
package com.bradero.services;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.main.App;
import com.bradero.main.LogLevel;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.FlowCallback;
import com.bradero.model.FlowItem;
import com.bradero.model.FlowRunner;
import com.bradero.model.flowmanager.FlowData;
import com.bradero.model.flowmanager.FlowManager;
import com.bradero.services.talkerservice.TalkerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.joda.time.DateTime;

public class ConditionCheckerService extends WakefulService {

	public final static String requestConditionAction = "com.bradero.services.request_condition_type";
	public final static String processConditionAction = "com.bradero.services.process_condition_type";
	public final static String extraConditionTypeId = "extra_condition_type_id";
	public final static String extraConditionLastDate = "extra_condition_type_last_date";

	/**
	 * Static, so it outlives any one service instance and is read directly by RequestReceiver.
	 * Stamping a type again overwrites its earlier time, so only the latest time per type is kept.
	 */
	static Map<ConditionType, DateTime> lastDatesByType = new HashMap<ConditionType, DateTime>();

	private final BroadcastReceiver requestReceiver = new RequestReceiver(this);
	/**
	 * Created lazily on the first intent. It is FIFO, so checks run in the order their intents
	 * arrived.
	 */
	private Queue<ConditionCheckTask> pendingChecks;

	public ConditionCheckerService() {
		super();
	}

	@Override
	protected void doWakefulWork(Intent intent) {
		App.log("ConditionCheckerService - Receiving intent for: "+intent.getAction(), LogLevel.LOG_TYPE_I);
		if ( pendingChecks == null )
			pendingChecks = new LinkedList<ConditionCheckTask>();
		// Flow intents skip the queue entirely, so they never lead to checkNext or finishService
		// from this method.
		if ( intent.getAction().equals("start_from_flow_manager") ) {
			FlowData flowData = new FlowManager(intent.getExtras()).getFlowData();
			List<FlowItem> flowItems = flowData.getItems();
			FlowCallback callback = new FlowRunCallback(this, flowData);
			new FlowRunner(flowItems, callback, intent).start();
		} else {
			Bundle extras = intent.getExtras();
			ArrayList<Condition> conditions = extras.getParcelableArrayList("conditionId");
			registerConditions(conditions);
			// checkNext polls the head of the queue, which is this task only when no earlier task
			// is still waiting.
			pendingChecks.add(new ConditionCheckTask(this, conditions, intent));
			checkNext();
		}
		// Registered after either branch, so the receiver can answer type requests while checks or
		// flows are running.
		final IntentFilter requestFilter = new IntentFilter(requestConditionAction);
		registerReceiver(requestReceiver, requestFilter);
	}

	/**
	 * Synchronized on this instance while the map it writes is static. If two conditions share a
	 * type, the second put replaces the first with an almost equal time.
	 */
	private synchronized void registerConditions(List<Condition> conditions) {
		for (Condition condition : conditions) {
			lastDatesByType.put(condition.getConditionType(), DateTime.now());
		}
	}

	@Override
	public void onDestroy() {
		if ( requestReceiver != null )
			unregisterReceiver(requestReceiver);
		super.onDestroy();
	}

	/**
	 * Verifies next condition in que. If there aren't more elements, the processes is completed
	 */
	final void checkNext() {
		// poll removes the task before check() runs, so a second call to checkNext goes on to the
		// following task instead of repeating this one.
		if ( pendingChecks.size() > 0 )
			pendingChecks.poll().check();
		else
			finishService();
	}

	final void startTalkerService(Intent intent) {
		App.log("ConditionCheckerService - Starting TalkerService for " + intent.getAction(), LogLevel.LOG_TYPE_V);
		Intent served;
		// Only "process_sms" goes to SmsService; every other action goes to TalkerService. The
		// action and all extras are copied, and startWakeful makes the target take its own wake
		// lock.
		if (intent.getAction().equals("process_sms"))
			served = new Intent(App.getContext(), SmsService.class);
		else
			served = new Intent(App.getContext(), TalkerService.class);
		served.setAction(intent.getAction());

		Bundle bundle = intent.getExtras();
		served.putExtras(bundle);
		WakefulService.startWakeful(App.getContext(), served);
	}

	public void startSchedulerService(Intent intent) {
		App.log("Conditions didn't check. Starting SchedulerService for " + intent.getAction(), LogLevel.LOG_TYPE_V);
		// SMS intents are not rescheduled; nothing is started for them.
		if (!intent.getAction().equals("process_sms")) {
			Intent serviced = new Intent(App.getContext(), SchedulerService.class);

			Bundle bundle = intent.getExtras();
			// With first_run false, SchedulerService logs the run and then reschedules the rule or
			// deactivates it, instead of scheduling it as new.
			bundle.putBoolean("first_run", false);

			serviced.setAction(intent.getAction());
			serviced.putExtras(bundle);
			WakefulService.startWakeful(App.getContext(), serviced);
		}
	}

	private void finishService() {
		// The wake lock taken for this work is released before the service stops.
		super.release();
		stopSelf();
	}
}
