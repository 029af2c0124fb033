// Draws the statistics list as bars: each item's label under key, then its num.
function drawBars(list, key) {
    var box = document.getElementById('list');
    box.innerHTML = '';
    if (!list || list.length === 0) {
        box.innerHTML = '<p class="none">暂无数据</p>';
        return;
    }
    var max = 0;
    for (var i = 0; i < list.length; i++) max = Math.max(max, list[i].num);
    for (var j = 0; j < list.length; j++) {
        var row = document.createElement('div');
        row.className = 'row';
        var label = document.createElement('span');
        label.className = 'label';
        label.textContent = list[j][key];
        var track = document.createElement('div');
        track.className = 'track';
        var bar = document.createElement('div');
        bar.className = 'bar';
        bar.style.width = (max > 0 ? list[j].num * 100 / max : 0) + '%';
        track.appendChild(bar);
        var num = document.createElement('span');
        num.className = 'num';
        num.textContent = list[j].num;
        row.appendChild(label);
        row.appendChild(track);
        row.appendChild(num);
        box.appendChild(row);
    }
}
