/*
 * Page side of the app's JS bridge. Load it with <script src=".../videosdk_jsbridge.js"></script>:
 * the app serves this file from its assets for any URL ending in "/videosdk_jsbridge.js".
 *
 *   var info = VideoJSBridge.call("getAppInfo");            // synchronous answer: the data
 *   VideoJSBridge.call("requestAction", {caseId: 1, params: {}, headers: {}},
 *       function (result) { ... });                         // later answer from the app
 *   VideoJSBridge.call("openScheme", {url: "wkvideofeed://sdk/app?type=topicRank"});
 *   VideoJSBridge.call("close");
 *
 * call() returns the data of the app's answer, or null when the app refused the call
 * (VideoJSBridge.lastError then holds {code, msg}).
 */
(function (window) {
    if (window.VideoJSBridge) {
        return;
    }
    var PREFIX = "videosdk_jsbridge:";
    var callbacks = {};
    var nextId = 1;

    window.VideoJSBridge = {
        lastError: null,

        call: function (method, params, callback) {
            var callbackId = "";
            if (typeof callback === "function") {
                callbackId = "cb" + (nextId++);
                callbacks[callbackId] = callback;
            }
            var message = JSON.stringify({method: method, params: params || {}, callbackId: callbackId});
            var answer = JSON.parse(window.prompt(PREFIX + message, "") || "{\"code\":-1,\"msg\":\"no answer\"}");
            if (answer.code !== 0) {
                delete callbacks[callbackId];
                this.lastError = {code: answer.code, msg: answer.msg};
                return null;
            }
            this.lastError = null;
            return answer.data;
        },

        _onCallback: function (callbackId, answer) {
            var callback = callbacks[callbackId];
            delete callbacks[callbackId];
            if (callback) {
                callback(answer && answer.data);
            }
        }
    };
})(window);
