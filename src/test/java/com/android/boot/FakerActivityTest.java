/*
 * Checks FakerActivity under Robolectric. UI event paths passed to onJniCall must show their
 * mapped interstitial one second later, and unknown paths must show nothing. The tests also cover
 * the language lookups and check that audit buttons are recognised only while JYSDK is in audit.
 * Ad calls are detected through log lines tagged "Ads".
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrelia.sdk.JYSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FakerActivityTest
{
    private FakerActivity activity;

    @Before
    public void start()
    {
        activity=Robolectric.buildActivity(FakerActivity.class).setup().get();
    }

    @After
    public void endAudit()
    {
        // Audit is static state in JYSDK, so it is reset after each test to keep it from leaking
        // into the next one.
        JYSDK.setAudit(false);
    }

    private static boolean shown(String adUnit)
    {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l->l.msg.equals("showInterstitial "+adUnit));
    }

    @Test
    public void uiEventShowsMappedInterstitialAfterOneSecond()
    {
        activity.onJniCall("Canvas/BarraOpzioni/Home");
        // At 999 ms the delayed show has not run yet; the extra 1 ms reaches exactly 1000 ms and
        // triggers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(shown("interHome"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(shown("interHome"));
    }

    @Test
    public void gameClickShowsStartAndUnknownEventShowsNothing()
    {
        activity.onJniCall("Container/FREE GAMES/Scaffale/12/Bottone_X");
        activity.onJniCall("Canvas/Unknown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown("interStart"));
        // A count of exactly one showInterstitial line proves the unknown path added none of its
        // own.
        assertEquals(1,ShadowLog.getLogsForTag("Ads").stream().filter(l->l.msg.startsWith("showInterstitial")).count());
    }

    @Test
    public void languageAnswersFromTheTable()
    {
        assertEquals("首页",activity.getLan("Home",""));
        assertEquals(1,activity.hasLan("FREE GAMES",""));
        assertEquals(0,activity.hasLan("Nowhere",""));
    }

    @Test
    public void auditButtonOnlyDuringAudit()
    {
        String button="Container/FREE GAMES/Scaffale/47/Bottone_DALGONA";
        // Outside audit this button gives -1. In audit it gives 10, while a button on another
        // shelf still gives -1.
        assertEquals(-1,activity.isAuditButton(button));
        JYSDK.setAudit(true);
        assertTrue(activity.isAudit());
        assertEquals(10,activity.isAuditButton(button));
        assertEquals(-1,activity.isAuditButton("Container/FREE GAMES/Scaffale/3/Bottone_X"));
    }
}
