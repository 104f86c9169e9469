/*
 * Defines the base for multi-step spoken tasks that can travel through an Android Parcel. A task
 * is built from its TaskType, advanced by one step per runStep call, and restored as the right
 * subclass when unmarshalled. The type id and done flag are written first, then each subclass
 * appends its own state.
 */
package com.bradero.model.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class Task implements Parcelable {

	/**
	 * Package-visible so readTask can restore it directly.
	 */
	boolean done = false;

	private final TaskType type;

	protected TaskCallback listener;

	public Task(TaskType type) {
		this.type = type;
	}

	public TaskType getType() {
		return type;
	}

	/**
	 * Returns whether the input was handled; both subclasses store the given listener before
	 * acting on the step.
	 */
	public abstract boolean runStep(Boolean confirmed, List<String> words, TaskCallback listener);

	protected abstract void writeStateToParcel(Parcel dest, int flags);

	protected abstract void readStateFromParcel(Parcel in);


	public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
		@Override
		public Task createFromParcel(Parcel in) {
			// Delegates to readTask, so unmarshalling the abstract Task yields a concrete
			// subclass.
			return Task.readTask(in);
		}

		@Override
		public Task[] newArray(int size) {
			return new Task[size];
		}
	};

	public static Task createTask(final TaskType type) {
		Task task = null;
		switch (type) {
			case TASK_SEND_SMS:
				task = new TaskSendSmsMessage();
				break;
			case TASK_DISMISS_ALARM:
				task = new TaskDismissAlarm();
				break;
		}
		return task;
	}

	/**
	 * Reads in the order writeToParcel writes: type id, done flag, then subclass state. The loop
	 * body runs exactly once.
	 */
	public static Task readTask(final Parcel in) {
		Task task = null;
		do {
			TaskType type = TaskType.fromId(in.readInt());
			task = Task.createTask(type);
			task.done = in.readInt() == 1;
			task.readStateFromParcel(in);
		} while (false);
		return task;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type.getId());
		dest.writeInt(done ? 1 : 0);
		writeStateToParcel(dest, flags);
	}

	public void setDone() {
		this.done = true;
	}

	public boolean isDone() {
		return this.done;
	}


}
