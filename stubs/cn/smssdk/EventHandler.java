/*
 * Stand-in for the SMS sign-in service's event handler (the real SDK can't be had here). SMSSDK calls
 * afterEvent with the event (1 countries, 2 code sent, 3 code checked), the result (-1 done, 0 error) and its data.
 */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
