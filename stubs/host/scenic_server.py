#!/usr/bin/env python3
"""Stand-in for the scenic server on loopback: config, search over scenic.json, placeholder posters.
Usage: scenic_server.py [PORT]; prints its port."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
SPOTS = json.load(open(os.path.join(HERE, 'scenic.json'), encoding='utf-8'))
POSTER = open(os.path.join(HERE, 'poster.png'), 'rb').read()


class Handler(BaseHTTPRequestHandler):
    def answer(self, content_type, body):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == '/config':
            config = {'mapvr_image_url_prefix': f'http://{self.headers["Host"]}/poster/'}
            self.answer('application/json', json.dumps(config).encode())
        else:
            self.answer('image/png', POSTER)

    def do_POST(self):
        dto = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        found = [spot for spot in SPOTS
                 if spot['tags'] == dto['tag'] and spot.get('international', False) == dto['international']]
        start = (dto['pageIndex'] - 1) * dto['pageSize']
        page = {'data': {'content': found[start:start + dto['pageSize']]}}
        self.answer('application/json', json.dumps(page, ensure_ascii=False).encode())

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8090), Handler)
print(server.server_port, flush=True)
server.serve_forever()
