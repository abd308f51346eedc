/*
 * Function1 that logs its argument, cast to String, after an instanceId-complete prefix, and
 * returns Unit.
 */
package app.api.mapping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.AppLog;

public final class InstanceIdLogger implements Function1 {
	@Override
	public final Object invoke(Object obj) {
		AppLog.INSTANCE.info("instanceId complete: " + (String) obj);
		return Unit.INSTANCE;
	}
}
