#!/usr/bin/env bash
# Starts the app as its users start it: the server replacement (stubs/server.py) on a free local
# port, then SplashActivity under Robolectric pointed at it; prints what the screen shows.
# Arguments are the user's steps: a view id taps it, id=text types (_ for a space), any other word
# taps the control that shows it, e.g. ./run-app.sh btn_okay1 btnCheckUpdates Update
set -eu
cd "$(dirname "$0")"
out=$(mktemp)
python3 stubs/server.py > "$out" 2>/dev/null &
stub=$!
trap 'kill $stub 2>/dev/null; rm -f "$out"' EXIT
for _ in $(seq 100); do grep -q READY "$out" && break; sleep 0.1; done
url=$(awk '/READY/ {print $2}' "$out")
echo "Server replacement at $url"
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="$*" -Dpanel.base.url="$url" -Dupdate.check.url="${url}updates/check" 2>&1 | grep -v '^\[Robolectric\] WARN'
