/*
 * Robolectric tests of LoginPresenter's pending-packet cache and of reply parsing. Login packets
 * are put into the cache directly. The tests then either let the time-out answer them or dispatch
 * replies built by the replacement server through ConnectionRegistry, and check which dialog
 * appears and what stays cached. The parse helper maps a reply's function code to its packet
 * class. Two tests use it to check replies that lack the success key or that carry a raw list.
 */
package com.zenretor.djs.core.viewdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenretor.djs.AppHarness;
import com.zenretor.djs.app.activity.LoginFlowTest;
import com.zenretor.djs.core.launcher.ConnectionRegistry;
import com.zenretor.djs.core.request.LoginPresenter;
import com.zenretor.djs.market.DetailRecord;
import com.zenretor.djs.market.DetailListResponse;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.entity.LoginRequestItem;
import com.zenretor.djs.packet.entity.RequestPacket;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pending requests of a service: answered by the reply with their serial number, or by the timeout. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    /**
     * Builds a login request holding one LoginRequestItem. Its serial number and timestamp are
     * left as RequestPacket sets them.
     */
    static RequestPacket login(String account, String password) {
        RequestPacket packet = new RequestPacket();
        LoginRequestItem item = new LoginRequestItem();
        item.account = account;
        item.password = password;
        packet.requestItems.add(item);
        return packet;
    }

    @Test
    public void requestWithoutReplyIsAnsweredByTimeout() {
        LoginPresenter presenter = new LoginPresenter(LoginFlowTest.loginScreen());
        RequestPacket packet = login("10001", "888888");
        // Moves the timestamp 30000 back, so the cache's time-out check treats the packet as
        // expired without the test waiting.
        packet.timestamp -= 30000;
        presenter.packetCache.put(packet.serialNo, packet);
        AppHarness.waitFor("timeout", () -> LoginFlowTest.dialog().contains("网络请求超时"));
        // A packet answered by the time-out must also leave the cache.
        assertTrue(presenter.packetCache.isEmpty());
        presenter.stop();
    }

    @Test
    public void replyWithUnknownSerialIsDropped() throws Exception {
        LoginPresenter presenter = new LoginPresenter(LoginFlowTest.loginScreen());
        RequestPacket packet = login("10001", "bad");
        presenter.packetCache.put(packet.serialNo, packet);
        // The server's reply to the wrong password is taken as it is, and only its serial number
        // is changed below.
        JSONObject reply = new JSONObject(AppHarness.server().answer(packet.toJsonString()));
        // Appending 9 gives a serial number that no cached packet has. The reply must then be
        // ignored: no dialog appears and the packet stays cached.
        reply.put("publicHeader_SerialNo", packet.serialNo + "9");
        ConnectionRegistry.getInstance().dispatch(reply.toString(), "viewdata.lib");
        // Idling the main looper runs whatever the dispatch posted before the checks are made.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(packet, presenter.packetCache.get(packet.serialNo));
        // Restoring the serial number makes the same reply match the cached packet, so the
        // password-error dialog must appear.
        reply.put("publicHeader_SerialNo", packet.serialNo);
        ConnectionRegistry.getInstance().dispatch(reply.toString(), "viewdata.lib");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoginFlowTest.dialog().contains("密码错误"));
        presenter.stop();
    }

    /** Parses a reply as PacketReceiver does: the class registered for its function code. */
    static ApiPacket parse(String json) throws Exception {
        String function = new JSONObject(json).getString("publicHeader_fun");
        // getPacketClass picks the class for the function code, and a new instance of it parses
        // the JSON.
        return ((ApiPacket) ApiPacket.getPacketClass(function).newInstance()).parseResponse(json);
    }

    @Test
    public void replyWithoutSuccessKeyParsesToAnEmptyPacket() throws Exception {
        // None of these replies has publicHeader_SuccessAns. The items field is read by reflection
        // because each function code parses to a different packet class.
        for (String function : new String[] {"54", "56", "58"}) {
            ApiPacket packet = parse("{\"publicHeader_Direction\":\"A\",\"publicHeader_SerialNo\":\"0\","
                    + "\"publicHeader_fun\":\"" + function + "\",\"publicHeader_TimeOut\":\"30\","
                    + "\"publicBody_Data\":[{\"items\":[]}]}");
            assertTrue(((ArrayList<?>) packet.getClass().getField("items").get(packet)).isEmpty());
        }
    }

    @Test
    public void rawListOfAReplyKeepsItsElements() throws Exception {
        // Takes the server's answer to function 51, which holds an empty levels array as the
        // replace expects, and swaps in one object. The parsed record must keep that object as a
        // JSONObject.
        DetailListResponse reply = (DetailListResponse) parse(AppHarness.server().answer(
                "{\"publicHeader_Direction\":\"R\",\"publicHeader_SerialNo\":\"7\",\"publicHeader_fun\":\"51\","
                + "\"publicHeader_TimeOut\":\"30\",\"publicBody_Data\":[{}]}").replace("\"levels\":[]",
                "\"levels\":[{\"code\":\"1\"}]"));
        assertEquals("1", ((JSONObject) ((DetailRecord) reply.items.get(0)).levels.get(0)).getString("code"));
    }
}
