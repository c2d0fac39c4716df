#!/usr/bin/env python3
"""Stand-in for the city guide's JSON web API, which can't be had here.

A small working replacement, Python 3 standard library only: it answers the requests the app
makes, computing each answer from the request and stubs/data.json. The app reaches it through the
JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive in
absolute form ("POST http://www.towntrail.example/app/city.php HTTP/1.1"); the host is ignored
and the path picks the answer. The app POSTs every call, with the ids in the query string.

Usage: python3 stubs/server.py PORT
"""
import json
import os
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')))
PLACE_FIELDS = ('Id', 'Title', 'Img', 'Phone_No', 'Rating', 'Service_Type', 'Services', 'Timings')
DETAIL_FIELDS = PLACE_FIELDS + ('Address', 'Email', 'Website', 'ShortDesc', 'Lang', 'Long', 'PostURL')
POST_FILTERS = {'cityid': 'city', 'categoryid': 'category', 'subcategoryid': 'subcategory',
                'nestedsubcategoryid': 'nested'}


def png(name):
    """A small plain PNG whose colour follows from the image's name."""
    rgb = bytes((zlib.crc32(name.encode()) >> shift) & 0xFF for shift in (16, 8, 0))
    raw = b''.join(b'\x00' + rgb * 64 for _ in range(64))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 64, 64, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def subcategories(category_id):
    return next((c['subcategories'] for c in DATA['categories'] if c['Id'] == category_id), [])


def nested(subcategory_id):
    return next((s['nested'] for c in DATA['categories'] for s in c['subcategories']
                 if s['Id'] == subcategory_id), [])


def posts(args):
    found = DATA['places']
    if args.get('featured'):
        found = [p for p in found if p['featured']]
    for arg, field in POST_FILTERS.items():
        if args.get(arg):
            found = [p for p in found if p[field] == args[arg]]
    return [{k: p[k] for k in PLACE_FIELDS} for p in found]


def post(postid):
    place = next((p for p in DATA['places'] if p['Id'] == postid), None)
    if place is None:
        return None
    tabs = {tab: [{'Title': title} for title in place[tab]]
            for tab in ('Facility', 'Deals', 'Cuisines', 'Servies')}
    tabs['Gallery_Images'] = [{'Img': url} for url in place['Gallery_Images']]
    return {'Details': {k: place[k] for k in DETAIL_FIELDS}, 'Tabs': tabs}


def sms(form):
    postid, number = form.get('postid', ''), form.get('number', '')
    place = next((p['Title'] for p in DATA['places'] if p['Id'] == postid), 'place ' + postid)
    return {'success': 'Enquiry about %s sent to %s' % (place, number)}


class Handler(BaseHTTPRequestHandler):
    def answer(self, form):
        url = urlsplit(self.path)
        args = {k: v[0] for k, v in parse_qs(url.query).items()}
        page = url.path.rsplit('/', 1)[-1]
        if url.path.startswith('/img/'):
            return self.send(png(page), 'image/png')
        reply = {
            'city.php': lambda: DATA['cities'],
            'category.php': lambda: [{k: c[k] for k in ('Id', 'Title', 'Img')} for c in DATA['categories']],
            'subcategory.php': lambda: [{k: s[k] for k in ('Id', 'Title')}
                                        for s in subcategories(args.get('categoryid'))],
            'nestsubcategory.php': lambda: nested(args.get('subcategoryid')),
            'posts.php': lambda: posts(args),
            'post.php': lambda: post(args.get('postid')),
            'cityguide.php': lambda: DATA['cityguide'].get(args.get('cityid', '')),
            'content.php': lambda: DATA['pages'].get(args.get('page', '')),
            'sms.php': lambda: sms(form),
        }.get(page, lambda: None)()
        if reply is None:
            return self.send(None)
        self.send(json.dumps(reply).encode(), 'application/json')

    def send(self, body, kind=None):
        self.send_response(404 if body is None else 200)
        if body is not None:
            self.send_header('Content-Type', kind)
            self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        if body is not None:
            self.wfile.write(body)

    def do_GET(self):
        self.answer({})

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode()).items()}
        self.answer(form)


if __name__ == '__main__':
    server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
    print('stand-in API server on 127.0.0.1:%d' % server.server_port, flush=True)
    server.serve_forever()
