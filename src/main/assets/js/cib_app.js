/* cib_app.js: injected by InjectJSUtil into partner-bank pages that WebPageActivity opens (isBankPage), after each page finishes loading; it only marks the page as shown inside the app. */
(function () { window.cibApp = window.cibApp || { inApp: true }; })();
