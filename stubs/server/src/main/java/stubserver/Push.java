/* Part of the backend stand-in (see StubServer): the push backend, which keeps each device's push token. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

class Push {
    static void register(StubServer server) {
        State state = server.state;
        server.route("push/api/v1/device/token", request -> {
            if (state.apps.get(request.param("appid")) == null) {
                return StubServer.fail("appid错误");
            }
            if (request.param("device_token").isEmpty() || request.param("device_id").isEmpty()) {
                return StubServer.fail("缺少设备信息");
            }
            Map<String, String> device = new LinkedHashMap<>(request.params);
            synchronized (state) {
                state.devices.put(request.param("device_id"), device);
            }
            return StubServer.ok(null);
        });
    }
}
