/*
 * Checks the analytics console commands by the lines they print: Facebook events with and without
 * a value and params, Google Analytics screen and event hits, AppsFlyer events and the log of an
 * opened notification.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import org.junit.Test;

public class AnalyticsTest extends ConsoleCase {

	@Test
	public void facebookEventsWithAndWithoutValueAndParams() throws Exception {
		// A missing value is logged as 0.0 and missing params as null, while a value of 0 with
		// params still passes the Bundle.
		String out = run("trackEventFacebook buy 2.5 {\"item\":\"gold\"}", "trackEventFacebook open", "trackEventFacebook buy 3",
				"trackEventFacebook buy 0 {\"item\":\"gold\"}");
		assertThat(out, containsString("facebook: logEvent buy 2.5 Bundle[{item=gold}]"));
		assertThat(out, containsString("facebook: logEvent open 0.0 null"));
		assertThat(out, containsString("facebook: logEvent buy 3.0 null"));
		assertThat(out, containsString("facebook: logEvent buy 0.0 Bundle[{item=gold}]"));
	}

	@Test
	public void facebookParamsThatAreBadEmptyOrNotStrings() throws Exception {
		// Params that are not JSON and {} both give an empty Bundle, and numbers and booleans keep
		// their text form.
		String out = run("trackEventFacebook bad 1 oops", "trackEventFacebook empty 1 {}", "trackEventFacebook typed 1 {\"n\":5,\"ok\":true}");
		assertThat(out, containsString("facebook: logEvent bad 1.0 Bundle[{}]"));
		assertThat(out, containsString("facebook: logEvent empty 1.0 Bundle[{}]"));
		assertThat(out, containsString("facebook: logEvent typed 1.0 Bundle[{n=5, ok=true}]"));
	}

	@Test
	public void googleAnalyticsScreenAndEvents() throws Exception {
		// initGAI sends one screen view, and an event without label and value gets an empty label
		// and value 0.
		String out = run("initGAI UA-1", "trackEventGAI game win table 12", "trackEventGAI game lose");
		assertThat(out, containsString("analytics: UA-1 screen 880601 {type=screenview}"));
		assertThat(out, containsString("{action=win, category=game, label=table, type=event, value=12}"));
		assertThat(out, containsString("{action=lose, category=game, label=, type=event, value=0}"));
	}

	@Test
	public void appsFlyerEventsWithNestedAndBadJson() throws Exception {
		// Nested arrays and objects become lists and maps, and text that is not JSON gives an
		// empty map.
		String out = run("initAppsFlyer devkey", "trackEventAppsFlyer buy {\"a\":[1,{\"b\":[2]}]}", "trackEventAppsFlyer buy oops");
		assertThat(out, containsString("appsflyer: startTracking devkey"));
		assertThat(out, containsString("appsflyer: trackEvent buy {a=[1, {b=[2]}]}"));
		assertThat(out, containsString("appsflyer: trackEvent buy {}"));
	}

	@Test
	public void openedNotificationIsLogged() throws Exception {
		// The id of the pressed button is taken from actionSelected.
		String out = run("notify Hello {\"actionSelected\":\"b1\"}");
		assertThat(out, containsString("OneSignal notification button with id b1 pressed"));
		assertThat(out, containsString("Full additionalData:\n{\"actionSelected\":\"b1\"}"));
	}
}
