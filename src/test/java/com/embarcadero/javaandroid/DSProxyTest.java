package com.embarcadero.javaandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import dsserver.DSServerStandIn;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** DSProxy.TServerMethods2 over the DataSnap connector stand-in against the DataSnap server stand-in. */
public class DSProxyTest {

    private DSServerStandIn server;
    private DSProxy.TServerMethods2 methods;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, which the connection then reads back through
        // port().
        server = DSServerStandIn.start("127.0.0.7", 0);
        // The three numbers come back as UserID, UserType and SPID from DB_Login2, in that order,
        // as the later assertion shows.
        server.addUser("13800000001", "old pw/1", 7, 2, 30);
        DSRESTConnection conn = new DSRESTConnection();
        conn.setHost("127.0.0.7");
        conn.setPort(server.port());
        methods = new DSProxy.TServerMethods2(conn);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stringsIntReturnsAndOutParameters() throws Exception {
        // Non-ASCII text, a space and a slash in one argument check that strings pass through the
        // transport unchanged apart from the reversal.
        assertEquals("ç/b a", methods.ReverseString("a b/ç"));
        assertEquals(1, methods.DB_UserValid("13800000001"));
        // Login answers 0 for a wrong password and the user id 7 for the right one, so the
        // password change in between must have taken effect.
        assertEquals(0, methods.DB_Login("13800000001", "wrong", ""));
        assertEquals(1, methods.DB_ChangePassword("13800000001", "old pw/1", "new"));
        assertEquals(7, methods.DB_Login("13800000001", "new", ""));
        DSProxy.TServerMethods2.DB_Login2Returns login = methods.DB_Login2("13800000001", "new", "");
        assertEquals("7 2 30 1", login.UserID + " " + login.UserType + " " + login.SPID + " " + login.returnValue);
    }

    @Test
    public void doubleOutsAndJsonArray() throws Exception {
        server.positions.put("R1", new JSONObject().fluentPut("long", 116.25).fluentPut("lat", 39.5).fluentPut("state", 3));
        DSProxy.TServerMethods2.DB_GetRemoteGPSReturns gps = methods.DB_GetRemoteGPS("R1");
        // The doubles are compared through their string forms, and 116.25 and 39.5 print exactly
        // as written.
        assertEquals("116.25 39.5 3 1", gps.ong + " " + gps.lat + " " + gps.state + " " + gps.returnValue);
        assertEquals(0, methods.DB_GetRentSP_Vehicles_State_Json(30).size());
    }

    @Test
    public void tablesAndDateInputs() throws Exception {
        methods.DB_WriteToken(7, "a", "b", "c", "d");
        TDataSet tokens = methods.DB_ReadToken(7);
        assertEquals(1, tokens.getRowCount());
        assertEquals("d", tokens.getValue(0, "token4"));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Date rent = day.parse("2024-03-10");
        DSProxy.TServerMethods2.DB_Lease_AddReturns lease =
                methods.DB_Lease_Add(30, 5, "VIN1", 1, "addr", rent, 7, rent, rent, 99.5f, 2);
        assertEquals("0 1 1", lease.ReturnCode + " " + lease.LeaseID + " " + lease.returnValue);
        // A query from the rent day to the next day finds the lease, while one starting the day
        // after finds none.
        assertEquals(1, methods.DB_Lease_Query(30, day.parse("2024-03-10"), day.parse("2024-03-11")).getRowCount());
        assertEquals(0, methods.DB_Lease_Query(30, day.parse("2024-03-11"), day.parse("2024-03-12")).getRowCount());
    }

    @Test
    public void errorAnswerRaisesDBXException() {
        try {
            // A null date makes the server answer with an error, which the proxy raises as a
            // DBXException that carries the server's message.
            methods.DB_Lease_Query(30, null, new Date());
            fail();
        } catch (DBXException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Unparseable date"));
        }
    }
}
