"""Stand-in for the app's REST backend, which can't be had here. The app reaches it as its HTTP proxy.
Run: python3 stubs/backend.py stubs/data.json PORT"""
import json, secrets, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(sys.argv[1]))
DEVICES, HISTORY = {}, {}


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urlsplit(self.path)
        call = self.command + " " + url.path.strip("/")
        query = {k: int(v[0]) for k, v in parse_qs(url.query).items()}
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or "{}")
        offers = DATA["offers"]
        page = lambda items: items[query.get("offset", 0):][:query.get("limit", len(items))]
        if call == "POST token":
            token = secrets.token_hex(16)
            DEVICES[token], HISTORY[token] = {"id": len(DEVICES) + 1}, []
            return {"token": token}
        if call == "GET offer":
            return [o for o in offers if o["id"] == query["id"]] if "id" in query else page(offers)
        if call == "GET category":
            return DATA["categories"]
        token = self.headers.get("Authorization", "")[len("Bearer "):]
        if token not in DEVICES:
            return 401
        if call == "PUT device_offer":
            HISTORY[token] += [o for o in offers if o["id"] == body["offer_id"]]
            return {}
        if call == "GET offer_history":
            return page(HISTORY[token])
        DEVICES[token].update(body)  # PUT device, PUT device_category, POST notice_install
        return DEVICES[token]

    def reply(self):
        data = self.answer()
        if isinstance(data, int):
            return self.send_error(data)
        out = json.dumps({"data": data}).encode()
        self.send_response(200)
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = do_PUT = reply


HTTPServer(("127.0.0.1", int(sys.argv[2])), Handler).serve_forever()
