// Example: starts the DataSnap server stand-in (DSServerStandIn) on 127.0.0.1 and a free port, calls a few
// methods of DSProxy.TServerMethods2 through the DataSnap connector stand-in and prints what they return.
package dsserver;

import com.embarcadero.javaandroid.DSProxy;
import com.embarcadero.javaandroid.DSRESTConnection;

public class DSProxyExample {

    public static void main(String[] args) throws Exception {
        DSServerStandIn server = DSServerStandIn.start("127.0.0.1", 0);
        try {
            server.addUser("13800000001", "secret", 7, 2, 30);
            DSRESTConnection conn = new DSRESTConnection();
            conn.setHost("127.0.0.1");
            conn.setPort(server.port());
            DSProxy.TServerMethods2 methods = new DSProxy.TServerMethods2(conn);

            System.out.println("EchoString(\"hello\") = " + methods.EchoString("hello"));
            System.out.println("ReverseString(\"hello\") = " + methods.ReverseString("hello"));
            DSProxy.TServerMethods2.DB_Login2Returns login = methods.DB_Login2("13800000001", "secret", "");
            System.out.println("DB_Login2 = UserID " + login.UserID + ", UserType " + login.UserType
                    + ", SPID " + login.SPID + ", returnValue " + login.returnValue);
            System.out.println("DB_WriteToken = " + methods.DB_WriteToken(7, "t1", "t2", "t3", "t4"));
            System.out.println("DB_ReadToken = " + methods.DB_ReadToken(7));
            System.out.println("DB_GetVehicleState = " + methods.DB_GetVehicleState("LVIN0000000000001"));
        } finally {
            server.stop();
        }
    }
}
