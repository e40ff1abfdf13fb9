"""Stand-in for the app's API server, which can't be had here: answers the app's three calls with
JSON computed from catalogue.json (album title -> song titles) and serves media/. Python 3 standard
library only; listens on 127.0.0.1:8080. Start: python3 stubs/server.py"""
import json, math, os, re
from http.server import HTTPServer, SimpleHTTPRequestHandler

HERE = os.path.dirname(os.path.abspath(__file__))
BASE = 'http://localhost:8080/media/'
ALBUMS = list(json.load(open(os.path.join(HERE, 'catalogue.json'))).items())
PAGE = 20


def songs(titles):
    return [{'title': t, 'artwork': BASE + 'art.png', 'url': BASE + 'song.wav'} for t in titles]


class Handler(SimpleHTTPRequestHandler):
    def __init__(self, *args):
        super().__init__(*args, directory=HERE)

    def do_GET(self):
        m = re.fullmatch(r'/share/apiv1/(albums/|songs/|newupdate)(\d*)', self.path)
        if not m:
            return super().do_GET() if self.path.startswith('/media/') else self.send_error(404)
        call, n = m.group(1), int(m.group(2) or 0)
        if call == 'albums/':
            body = {'totalPage': math.ceil(len(ALBUMS) / PAGE), 'data': [
                {'album_id': i + 1, 'title': a, 'artwork': BASE + 'art.png', 'total_songs': len(s)}
                for i, (a, s) in enumerate(ALBUMS) if (n - 1) * PAGE <= i < n * PAGE]}
        elif call == 'songs/' and 1 <= n <= len(ALBUMS):
            body = {'data': songs(ALBUMS[n - 1][1])}
        elif call == 'newupdate' and not m.group(2):
            body = {'data': songs([t for a, s in ALBUMS for t in s][:-11:-1])}
        else:
            return self.send_error(404)
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
