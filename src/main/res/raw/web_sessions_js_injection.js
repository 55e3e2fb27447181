(function () { /* no session sampling script */ })();
