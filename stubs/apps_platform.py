#!/usr/bin/env python3
"""Stand-in for the app-building platform's server, which the app cannot reach here.

Serves the paths that AppConstants names on localhost:$STUB_PORT (default 8080), answering from the
data file $STUB_DATA (default stubs/apps.json) and pictures from stubs/gallery/. Mailing-list
subscribers are kept in memory. The https addresses come through a proxy's CONNECT tunnel, which it
answers over TLS with a throwaway certificate for the platform's host; the trust store that holds
that certificate is in $STUB_TRUSTSTORE (password "stand-in"). Given a command
(`python3 stubs/apps_platform.py mvn -B test`), it runs the command while serving and exits with
its status.
"""
import json, os, shutil, ssl, subprocess, sys, tempfile, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.environ.get("STUB_DATA", os.path.join(HERE, "apps.json"))))
SUBSCRIBERS = {}
# a detail is found by its id in the items of its list
DETAILS = {"menu_item_detail": "menu_items", "info_item_detail": "info_items",
           "event_detail": "events", "location": "location_list"}
DETAIL_KEYS = ("item_id", "event_id", "location_id")
HOST = "www.apps-platform.example"
TLS = tempfile.mkdtemp(prefix="stand-in-tls-")
CERT, KEY, TRUST = (os.path.join(TLS, name) for name in ("cert.pem", "key.pem", "trust.p12"))


class Handler(BaseHTTPRequestHandler):
    def do_CONNECT(self):
        self.send_response(200)
        self.end_headers()
        self.wfile.flush()
        self.request = TLS_CONTEXT.wrap_socket(self.connection, server_side=True)
        self.setup()
        self.close_connection = False

    def do_GET(self):
        url = urlsplit(self.path)
        params = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.lstrip("/")
        if path.startswith("gallery_images/") or path == "gallery_thumbnails.php":
            name = os.path.basename(params.get("image", path))
            picture = os.path.join(HERE, "gallery", name)
            if not os.path.isfile(picture):
                return self.answer(404, b"", "text/plain")
            return self.answer(200, open(picture, "rb").read(), "image/png")
        app = DATA.get(params.get("appcode"))
        name = path.rsplit("/", 1)[-1].replace(".php", "")
        if app is None:
            return self.answer(404, b"unknown app code", "text/plain")
        if name == "mailing_list_save":
            subscribers = SUBSCRIBERS.setdefault(params["appcode"], {})
            known = params.get("email") in subscribers
            subscribers.setdefault(params.get("email"), params.get("name"))
            return self.json({"result": "error" if known else "ok"})
        value = self.find(app, name, params)
        if value is None:
            return self.answer(404, b"not found", "text/plain")
        if name == "rss":
            items = "".join("<item><title>%s</title><description>%s</description></item>"
                            % (escape(i["title"]), escape(i["description"])) for i in value)
            rss = '<?xml version="1.0"?><rss version="2.0"><channel><title>%s</title>%s</channel></rss>'
            return self.answer(200, (rss % (params["appcode"], items)).encode(), "application/rss+xml")
        self.json(value)

    def find(self, app, name, params):
        if name in DETAILS:
            wanted = next((params[k] for k in DETAIL_KEYS if k in params), None)
            for items in app.get(DETAILS[name], {}).values():
                for item in items:
                    if str(item["id"]) == wanted:
                        return item
            return None
        value = app.get(name)
        key = params.get("tab_id", params.get("section_id"))
        if key is not None and isinstance(value, dict):
            value = value.get(key)
        return value

    def json(self, value):
        self.answer(200, json.dumps(value).encode(), "application/json")

    def answer(self, status, body, kind):
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def make_certificate():
    subprocess.check_call(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2",
                           "-subj", "/CN=" + HOST, "-addext", "subjectAltName=DNS:" + HOST,
                           "-keyout", KEY, "-out", CERT], stderr=subprocess.DEVNULL)
    subprocess.check_call(["keytool", "-importcert", "-noprompt", "-alias", HOST, "-file", CERT,
                           "-keystore", TRUST, "-storetype", "PKCS12", "-storepass", "stand-in"],
                          stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(CERT, KEY)
    return context


TLS_CONTEXT = make_certificate()
os.environ["STUB_TRUSTSTORE"] = TRUST


def main():
    server = ThreadingHTTPServer(("localhost", int(os.environ.get("STUB_PORT", "8080"))), Handler)
    if len(sys.argv) == 1:
        print("STUB_TRUSTSTORE=" + TRUST, flush=True)
        server.serve_forever()
    threading.Thread(target=server.serve_forever, daemon=True).start()
    status = subprocess.call(sys.argv[1:])
    server.shutdown()
    shutil.rmtree(TLS)
    sys.exit(status)


if __name__ == "__main__":
    main()
