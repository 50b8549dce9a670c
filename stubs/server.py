# Stand-in for the battery maker's REST server (which can't be had here): a small working server over data.json.
"""Start:  python3 stubs/server.py PORT   (PORT 0 takes a free port; the port in use is printed first)

Listens on 127.0.0.1 and answers the calls of com.vellelia.webmethod.RestCallManager. Lists are
JSON arrays of objects keyed by the app's model field names; image paths are answered as URLs on
this server, which serves one small placeholder PNG for every image. Logins are checked against
the dealers' passwords; new orders and edited quantities are kept while it runs. A refusal is an
HTTP 4xx answer.
"""
import datetime
import json
import os
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
LOCK = threading.Lock()
UNDELIVERED = "0000-00-00"


def placeholder_png():
    """A 16x16 PNG in one solid colour."""
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    rows = b"".join(b"\x00" + b"\x4f\x86\xc6" * 16 for _ in range(16))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


PNG = placeholder_png()


def day(text, fmt):
    """The date of a d/M/yyyy picker value or an order's dd/MM/yyyy-HH:mm date."""
    return datetime.datetime.strptime(text, fmt).date()


def order_rows(dealer_id, start, end, status):
    products = {p["id"]: p for p in DATA["products"]}
    rows = []
    for order in DATA["orders"]:
        placed = day(order["orderdate"], "%d/%m/%Y-%H:%M")
        if order["dealer_id"] != dealer_id or (start and placed < start) or (end and placed > end):
            continue
        for item in order["items"]:
            delivered = item["delivery_date"] != UNDELIVERED
            if (status == "1" and delivered) or (status == "2" and not delivered):
                continue
            rows.append({"id": item["item_orderid"], "orderid": order["orderid"], "orderdate": order["orderdate"],
                         "item_orderid": item["item_orderid"], "itemid": item["itemid"],
                         "item_name": products[item["itemid"]]["item_name"], "quantity": item["quantity"],
                         "delivery_date": item["delivery_date"]})
    return rows


def positive(quantity):
    return isinstance(quantity, str) and quantity.isdigit() and int(quantity) > 0


def edit_item(body):
    for order in DATA["orders"]:
        for item in order["items"]:
            if item["item_orderid"] == body.get("item_orderid") and item["itemid"] == body.get("itemid"):
                if item["delivery_date"] != UNDELIVERED or not positive(body.get("quantity")):
                    return False
                item["quantity"] = body["quantity"]
                return True
    return False


def place_order(body):
    items = body.get("items") or {}
    products = {p["id"] for p in DATA["products"]}
    if not any(d["id"] == body.get("dealer_id") for d in DATA["dealers"]) or not items \
            or not all(i in products and positive(q) for i, q in items.items()):
        return False
    order_ids = [int(o["orderid"]) for o in DATA["orders"]]
    next_item = 1 + max(int(i["item_orderid"]) for o in DATA["orders"] for i in o["items"])
    DATA["orders"].append({
        "orderid": str(max(order_ids) + 1), "dealer_id": body["dealer_id"],
        "orderdate": datetime.datetime.now().strftime("%d/%m/%Y-%H:%M"),
        "items": [{"item_orderid": str(next_item + n), "itemid": i, "quantity": q, "delivery_date": UNDELIVERED}
                  for n, (i, q) in enumerate(sorted(items.items()))]})
    return True


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body=b"", kind="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def rows(self, rows):
        """Answers rows, minus the keys that only filter, with image paths made URLs on this server."""
        base = "http://" + self.headers.get("Host", "%s:%d" % self.server.server_address)
        out = [{k: (base + v if k.endswith("image") else v) for k, v in row.items()
                if k not in ("type", "sid", "btypeid", "cat_type")} for row in rows]
        self.answer(200, json.dumps(out).encode())

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path.startswith("/images/"):
            return self.answer(200, PNG, "image/png")

        def match(table, **keys):
            return [row for row in DATA[table] if all(row[k] == q[p] for k, p in keys.items() if q.get(p))]
        if url.path == "/segments":
            return self.rows(match("segments", type="type") if q.get("type") else [])
        if url.path == "/batterytypes":
            return self.rows(match("batterytypes", sid="sid") if q.get("sid") else [])
        if url.path == "/brands":
            return self.rows(match("brands", btypeid="btypeid") if q.get("btypeid") else [])
        if url.path == "/products":
            return self.rows(match("products", cat_type="cat_type", sid="sid", btypeid="btypeid"))
        if url.path == "/orders":
            try:
                start = day(q["from"], "%d/%m/%Y") if q.get("from") else None
                end = day(q["to"], "%d/%m/%Y") if q.get("to") else None
            except ValueError:
                return self.answer(400)
            with LOCK:
                return self.rows(order_rows(q.get("dealer_id"), start, end, q.get("status")))
        self.answer(404)

    def do_POST(self):
        try:
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        except ValueError:
            return self.answer(400)
        if self.path == "/login":
            found = [{"id": d["id"], "name": d["name"]} for d in DATA["dealers"]
                     if d["username"] == body.get("username") and d["password"] == body.get("password")]
            return self.answer(200, json.dumps(found).encode()) if found else self.answer(401)
        if self.path in ("/orders", "/orders/edit"):
            with LOCK:
                done = place_order(body) if self.path == "/orders" else edit_item(body)
            return self.answer(200, b'{"success": 1}') if done else self.answer(409)
        self.answer(404)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
