#!/usr/bin/env python3
"""Stand-in for the servers the app calls, for local runs: the panel (app config), the device API
(add-device, playlists, logout), the Xtream DNS servers (player_api.php, one local server each),
the update check with its APK, and the playlist and image files. Standard library only; its data
is data.json beside it. Usage: python3 stubs/server.py [port]. It prints "READY <panel url>" once
it listens on 127.0.0.1, and runs until it is stopped.
The device's licence (add-device's status and remaining_days) is always refused. Per device id,
data.json's "devices" may set hide_mac_address, is_allowed and the three logged-in lists."""

import datetime
import hashlib
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
IMAGES = os.path.join(HERE, "..", "src", "main", "res", "drawable")
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)
devices = {}
lock = threading.Lock()
dns_urls = []


def register(mac):
    """A device is registered once; its key and portal login come from its id, its date is kept."""
    with lock:
        if mac not in devices:
            digest = hashlib.sha256(mac.encode()).hexdigest()
            devices[mac] = {"device_key": str(int(digest[:12], 16))[:8], "user_id": "u" + digest[12:18],
                            "password": digest[18:26], "registered": datetime.date.today().isoformat()}
        return devices[mac]


def answer(mac, key, default):
    """The device's own answer from data.json's "devices", else today's default."""
    return DATA.get("devices", {}).get(mac or "", {}).get(key, default)


def known(username, password, accounts):
    return any(a["username"] == username and a["password"] == password for a in accounts)


class Handler(BaseHTTPRequestHandler):
    def send(self, body, status=200, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def base(self):
        return "http://127.0.0.1:%d" % self.server.server_address[1]

    def form(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        if "json" in (self.headers.get("Content-Type") or ""):
            return json.loads(raw or "{}")
        return {k: v[0] for k, v in parse_qs(raw).items()}

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + fmt % args + "\n")


class DnsHandler(Handler):
    """An Xtream server: player_api.php answers auth 1 only for one of its own accounts."""
    accounts = []

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/player_api.php":
            return self.send({"error": "not found"}, 404)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        for a in self.accounts:
            if a["username"] == q.get("username") and a["password"] == q.get("password"):
                return self.send({"user_info": {"auth": 1, "username": a["username"], "password": a["password"],
                                                "exp_date": a["exp_date"], "status": "Active"}})
        self.send({"user_info": {"auth": 0}})

    do_POST = do_GET


class PanelHandler(Handler):
    def do_POST(self):
        path = urlparse(self.path).path
        body = self.form()
        if path == "/api/app-config":
            return self.config(body)
        if path == "/mobile/api/add-device":
            mac = body.get("mac_address", "")
            return self.send({"status": "Inactive", "remaining_days": 0, "is_allowed": answer(mac, "is_allowed", 0),
                              "data": {"device_key": register(mac)["device_key"]}})
        if path == "/mobile/api/playlists":
            return self.playlists(body.get("mac_address", ""))
        if path == "/mobile/api/logout":
            return self.logout(body.get("user_id"), body.get("password"))
        self.send({"error": "not found"}, 404)

    def config(self, body):
        mac = (body.get("data") or {}).get("mac_address")
        if not mac:
            return self.send({"status": False, "msg": "Device id is missing"})
        device = register(mac)
        dns_list = [{"id": d["id"], "url": dns_urls[i], "playlist_name": d["playlist_name"]}
                    for i, d in enumerate(DATA["dns_servers"])]
        urls = [{"id": u["id"], "url": dns_urls[u["dns"]], "playlist_name": u["playlist_name"],
                 "username": u["username"], "password": u["password"], "playlist_type": u["playlist_type"]}
                for u in DATA["admin_urls"]]
        self.send({"status": True, "msg": "OK", "mobile_url": self.base() + "/mobile/",
                   "seller_id": body.get("seller_id") in DATA["seller_ids"],
                   "website_url": DATA["website_url"], "website_info": DATA["phone"],
                   "user_id": device["user_id"], "user_password": device["password"],
                   "data": {"expiry_date": device["registered"], "dns_list": dns_list, "urls": urls},
                   "userdetails": {"homepage_icons": [{"bg_img": "main_bg.png", "logo": "laxy_main.png"}],
                                   "base_url_for_icons_and_imgs": self.base() + "/images",
                                   "hide_mac_address": answer(mac, "hide_mac_address", 0)}})

    def playlists(self, mac):
        admin = [self.listed(p) for p in DATA["admin_playlists"]]
        own = [dict(p, mac_id=mac) for p in DATA["device_playlists"].get(mac, [])]
        lists = {k: [self.listed(p) for p in answer(mac, k, [])]
                 for k in ("allow_playlist_details", "user_added_playlist", "resaller_added_playlist")}
        self.send(dict(lists, admin_allow_url=admin, data=own))

    def listed(self, playlist):
        """A playlist entry; a "playlist_file" in stubs/ becomes its playlist_url here."""
        entry = {k: v for k, v in playlist.items() if k != "playlist_file"}
        if "playlist_file" in playlist:
            entry["playlist_url"] = self.base() + "/playlists/" + playlist["playlist_file"]
        return entry

    def logout(self, user_id, password):
        accounts = [a for d in DATA["dns_servers"] for a in d["accounts"]]
        accounts += [{"username": d["user_id"], "password": d["password"]} for d in devices.values()]
        if known(user_id, password, accounts):
            return self.send({"status": True, "msg": "Logged out successfully"})
        self.send({"status": False, "msg": "Invalid user id or password"})

    def do_GET(self):
        url = urlparse(self.path)
        name = os.path.basename(url.path)
        if url.path == "/updates/check":
            return self.update_check({k: v[0] for k, v in parse_qs(url.query).items()})
        if url.path.startswith("/playlists/") and os.path.isfile(os.path.join(HERE, name)):
            with open(os.path.join(HERE, name)) as f:
                return self.send(f.read().replace("{base}", self.base()).encode(), kind="audio/x-mpegurl")
        if url.path.startswith("/images/") and os.path.isfile(os.path.join(IMAGES, name)):
            with open(os.path.join(IMAGES, name), "rb") as f:
                return self.send(f.read(), kind="image/png")
        if url.path.startswith("/files/") and name in [u["apk_file"] for u in DATA["updates"].values()]:
            with open(os.path.join(HERE, name), "rb") as f:
                return self.send(f.read(), kind="application/vnd.android.package-archive")
        self.send({"error": "not found"}, 404)

    def update_check(self, q):
        update = DATA["updates"].get(q.get("package_name"))
        if update is None:
            return self.send({"ok": False, "update_available": False, "reason": "not_found"}, 404)
        with open(os.path.join(HERE, update["apk_file"]), "rb") as f:
            apk = f.read()
        current = int(q.get("version_code") or 0)
        sha = hashlib.sha256(apk).hexdigest()
        self.send({"ok": True, "platform_version": "android", "package_name": q.get("package_name"),
                   "template_key": q.get("template_key"), "current_version_code": current,
                   "update_available": update["latest_version_code"] > current,
                   "latest_version_code": update["latest_version_code"],
                   "latest_version_name": update["latest_version_name"],
                   "apk": {"url": self.base() + "/files/" + update["apk_file"], "sha256": sha,
                           "size_bytes": len(apk)}})


def serve(handler, port=0):
    server = ThreadingHTTPServer(("127.0.0.1", port), handler)
    threading.Thread(target=server.serve_forever, daemon=True).start()
    return server


if __name__ == "__main__":
    for dns in DATA["dns_servers"]:
        handler = type("Dns%d" % dns["id"], (DnsHandler,), {"accounts": dns["accounts"]})
        dns_urls.append("http://127.0.0.1:%d/" % serve(handler).server_address[1])
    panel = serve(PanelHandler, int(sys.argv[1]) if len(sys.argv) > 1 else 0)
    print("READY http://127.0.0.1:%d/" % panel.server_address[1], flush=True)
    threading.Event().wait()
