/*
 * Stand-in for the SMS sign-in service (the real one can't be had here): it issues a random code per phone and
 * accepts only that code. No SMS is sent; a test reads the issued code with lastCode(phone).
 */
package cn.smssdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    private static synchronized void send(int event, int result, Object data) {
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.afterEvent(event, result, data);
        }
    }

    public static void getSupportedCountries() {
        send(1, -1, new ArrayList<>(Arrays.asList("86")));
    }

    /** Issues a new code for the phone; data false: not a smart (code-free) verification. */
    public static void getVerificationCode(String country, String phone) {
        synchronized (SMSSDK.class) {
            codes.put(phone, String.format("%04d", random.nextInt(10000)));
        }
        send(2, -1, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean ok;
        synchronized (SMSSDK.class) {
            ok = code != null && code.equals(codes.get(phone));
            if (ok) codes.remove(phone);
        }
        if (ok) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            send(3, -1, data);
        } else {
            send(3, 0, new Throwable("验证码不正确"));
        }
    }

    /** The code last issued to the phone and not yet used, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }
}
