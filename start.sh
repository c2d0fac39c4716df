#!/usr/bin/env bash
# Starts the stand-in API server (stubs/server.py) on a free local port, runs the app from its
# launcher activity in Robolectric pointed at it through the JVM proxy setting, then stops it.
set -euo pipefail
cd "$(dirname "$0")"
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
python3 stubs/server.py "$port" 2> /dev/null &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$port"
